/*
 * Shows a recipe's directions in a RecyclerView built on AdAdapter, which receives the ad data
 * along with the direction items. Each item is classed by its runtime type: a
 * RecipeDirectionsHeaderPresentation becomes view type 0, a RecipeDirectionsFooterPresentation
 * becomes type 2, and anything else becomes type 1. onCreateViewHolder and bindItemViewHolder map
 * these three types to their holders and pass any other type to the superclass. All three bind
 * methods fill one TextView with the item's text through getDirectionText.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.AdAdapter;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions.RecipeDirectionsFooterPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions.RecipeDirectionsHeaderPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions.RecipeDirectionsPresentation;

import java.util.ArrayList;

public class RecipeDirectionsAdapter extends AdAdapter {

    @SuppressWarnings("unused")
    private static final String TAG = RecipeIngredientsAdapter.class.getSimpleName();

    public RecipeDirectionsAdapter(Context context, AdPresentation ads, ArrayList<RecipeDirectionsPresentation> directions) {
        super(context, ads, directions);
        setShowDivider(true);
    }

    @Override
    public int getViewType(int position) {
        int type;

        // Header and footer are tested first, so a footer item gives 2 and a plain
        // RecipeDirectionsPresentation falls through to 1.
        final Object item = getItem(position);
        if (item instanceof RecipeDirectionsHeaderPresentation) {
            type = 0;
        } else if (item instanceof RecipeDirectionsFooterPresentation) {
            type = 2;
        } else {
            type = 1;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        // Types 0 to 2 match getViewType; other values are left to AdAdapter.
        switch (viewType) {
            case 0:
                viewHolder = new HeaderViewHolder(parent);
                break;

            case 1:
                viewHolder = new DirectionsViewHolder(parent);
                break;

            case 2:
                viewHolder = new FooterViewHolder(parent);
                break;

            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int viewType, int position) {
        // Each case casts the holder to the class onCreateViewHolder made for the same type, so
        // the two switches must keep the same numbering.
        switch (viewType) {
            case 0:
                bindHeader((HeaderViewHolder) holder, position);
                break;

            case 1:
                bindDirections((DirectionsViewHolder) holder, position);
                break;

            case 2:
                bindFooter((FooterViewHolder) holder, position);
                break;

            default:
                super.bindItemViewHolder(holder, viewType, position);
        }
    }

    public void bindHeader(HeaderViewHolder holder, int position) {
        holder.headerText.setText(getDirectionText(position));
    }

    public void bindDirections(DirectionsViewHolder holder, int position) {
        holder.directionsText.setText(getDirectionText(position));
    }

    public void bindFooter(FooterViewHolder holder, int position) {
        holder.footerText.setText(getDirectionText(position));
    }

    /**
     * The cast requires every header, step and footer item to be a RecipeDirectionsPresentation;
     * an item of another class at a bound position throws ClassCastException.
     */
    private String getDirectionText(int position) {
        RecipeDirectionsPresentation direction = (RecipeDirectionsPresentation) getItem(position);
        return direction.getText();
    }

    static class HeaderViewHolder extends BaseViewHolder {
        final TextView headerText;

        HeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recipe_detail_directions_header);
            // Each holder inflates its own layout and keeps the single TextView its bind method
            // fills.
            headerText = itemView.findViewById(R.id.item_recipe_detail_directions_header_tv);
        }
    }

    static class DirectionsViewHolder extends BaseViewHolder {
        final TextView directionsText;

        DirectionsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recipe_detail_directions);
            directionsText = itemView.findViewById(R.id.item_recipe_detail_directions_tv);
        }
    }

    static class FooterViewHolder extends BaseViewHolder {
        final TextView footerText;

        FooterViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recipe_detail_directions_footer);
            footerText = itemView.findViewById(R.id.recipe_detail_directions_footer_tv);
        }
    }
}
