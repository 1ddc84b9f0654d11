/*
 * Fills a ViewGroup with one inflated item_directions row per index, pairing the i-th ingredient
 * group with the i-th direction group. Each group's detail texts are joined into one
 * newline-separated string. When one list is shorter, rows past its end hide that side's header
 * and body.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.RecipeDetailGroup;

import java.util.List;

public class DirectionsPresenter extends BaseTabPresenter {

    private LayoutInflater mLayoutInflater;

    public DirectionsPresenter(Context context, ViewGroup contentView, TabTitleCallbacks tabTitleCallbacks) {
        super(context, contentView, tabTitleCallbacks);
        mLayoutInflater = LayoutInflater.from(context);

        // The directions tab never shows the shared title bar. Invalidating during construction
        // sends that hidden state to the callbacks before any show() call.
        setIsTitleVisible(false);
        invalidateTitle();
    }

    /**
     * Null details and empty texts are skipped. With addNewLinePerDetail each kept text gets a
     * trailing newline, so details "a", "", "b" give "a\nb\n".
     */
    private String getLongStringFromGroup(RecipeDetailGroup group, boolean addNewLinePerDetail) {
        StringBuilder sb = new StringBuilder();
        for (RecipeDetailGroup.RecipeDetail detail : group.getDetailList()) {
            if (detail != null && !TextUtils.isEmpty(detail.getTextContent())) {
                sb.append(detail.getTextContent());
                if (addNewLinePerDetail) {
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    public void populate(List<RecipeDetailGroup> ingredientGroups, List<RecipeDetailGroup> directionGroups) {
        // The row count follows the longer list: 2 ingredient groups and 3 direction groups give 3
        // rows, and the third row has no ingredients part.
        int maxCount = Math.max(ingredientGroups.size(), directionGroups.size());

        ViewGroup contentViewGroup = (ViewGroup) getContentView();
        // Clearing first lets populate run again without stacking rows from earlier data.
        contentViewGroup.removeAllViews();

        for (int i = 0; i < maxCount; i++) {
            // attachToRoot is false, so the row is filled first and attached only by the addView
            // at the end of the loop.
            View itemDirectionsView = mLayoutInflater.inflate(R.layout.item_directions, contentViewGroup, false);

            TextView textViewIngredientsHeader = (TextView) itemDirectionsView.findViewById(R.id.ingredientsHeader);
            textViewIngredientsHeader.setVisibility(View.VISIBLE);

            TextView textViewIngredients = (TextView) itemDirectionsView.findViewById(R.id.ingredients);
            textViewIngredients.setVisibility(View.VISIBLE);
            if (i < ingredientGroups.size()) {
                RecipeDetailGroup group = ingredientGroups.get(i);
                textViewIngredients.setText(getLongStringFromGroup(group, true));
            } else {
                textViewIngredientsHeader.setVisibility(View.GONE);
                textViewIngredients.setVisibility(View.GONE);
            }

            TextView textViewDirectionsHeader = (TextView) itemDirectionsView.findViewById(R.id.directionsHeader);
            textViewDirectionsHeader.setVisibility(View.VISIBLE);

            TextView textViewDirections = (TextView) itemDirectionsView.findViewById(R.id.directions);
            textViewDirections.setVisibility(View.VISIBLE);
            if (i < directionGroups.size()) {
                RecipeDetailGroup group = directionGroups.get(i);
                textViewDirections.setText(getLongStringFromGroup(group, true));
            } else {
                textViewDirectionsHeader.setVisibility(View.GONE);
                textViewDirections.setVisibility(View.GONE);
            }

            contentViewGroup.addView(itemDirectionsView);
        }
    }

}
