/*
 * Shows a list of chefs, each row with a name and an image, and reports a tap on a row to one
 * registered listener. getViewType returns 0 for every position, so onCreateViewHolder builds an
 * ItemViewHolder and bindItemViewHolder sends each row through bindItem; other view types are left
 * to the base adapter. bindItem loads images through the injected imageUtils, so the members
 * injector must have run before the first row binds.
 */
package com.fenbevex.android.foodnetwork.adapters.chef;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation;
import com.fenbevex.android.foodnetwork.util.ImageUtils;

import java.util.List;

import javax.inject.Inject;

public class ChefCollectionAdapter extends BaseRecyclerAdapter {
    // Logging
    @SuppressWarnings("unused")
    private static final String TAG = "ChefCollectionAdapter";

    /**
     * Set by ChefCollectionAdapter_MembersInjector. bindItem dereferences it, so binding a row
     * before injection throws a NullPointerException.
     */
    @Inject
    ImageUtils imageUtils;

    /**
     * Optional. While null, onItemClicked drops taps.
     */
    private OnChefCollectionClickListener clickListener;


    public ChefCollectionAdapter(Context context,
                                 List<ChefItemPresentation> chefList) {
        super(context, chefList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        // Type 0 is the only value getViewType returns. Any other value goes to the base adapter.
        switch (viewType) {
            case 0:
                holder = new ItemViewHolder(viewGroup);
                break;
            default:
                holder = super.onCreateViewHolder(viewGroup, viewType);
        }

        return holder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int viewType, int position) {
        switch (viewType) {
            case 0:
                bindItem((ItemViewHolder) viewHolder, position);
                break;
            default:
                super.bindItemViewHolder(viewHolder, viewType, position);
        }
    }

    private void bindItem(final ItemViewHolder viewHolder, final int position) {
        // The item at the position must be a ChefItemPresentation, or this cast throws a
        // ClassCastException.
        final ChefItemPresentation chef = (ChefItemPresentation) getItem(position);
        viewHolder.nameText.setText(chef.getTitle());
        imageUtils.loadImage(chef.getChefImageUrl(), viewHolder.imageView);

        bindClick(chef, viewHolder.itemView);
    }

    private void bindClick(final ChefItemPresentation chefPresentation, final View itemView) {
        // Each bind sets a new listener that captures the chef bound now, so a recycled row
        // reports its current item.
        itemView.setOnClickListener(v -> onItemClicked(chefPresentation, v));
    }

    private void onItemClicked(final ChefItemPresentation presentation, View v) {
        // The field is read at tap time, so a listener set after rows are bound still receives
        // taps.
        if (clickListener != null)
            clickListener.onClick(presentation);
    }

    @Override
    public int getViewType(int position) {
        // Every position maps to the single chef row type.
        return 0;
    }

    public void setClickListener(OnChefCollectionClickListener listener) {
        // Replaces any earlier listener. Passing null stops taps from being reported.
        clickListener = listener;
    }


    // Interface

    public interface OnChefCollectionClickListener {
        void onClick(ChefItemPresentation presentation);
    }


    // Data Types

    static class ItemViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        final TextView nameText;
        final ImageView imageView;

        /**
         * Inflates item_chef_talent_home through the base holder and looks up the name text and
         * the image once, so binds do not search the view tree.
         */
        ItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_chef_talent_home);
            nameText = itemView.findViewById(R.id.item_chef_talent_name);
            imageView = itemView.findViewById(R.id.item_chef_talent_image);
        }

    }

}
