/*
 * Tracks taps on external recipes in a recipe collection list: the adapter callback stores the
 * tapped item, then triggers tracking whose report uses that item's title and link, and the
 * follow-up onClick() does nothing.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe;

import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation;

public abstract class OpenExternalWebsiteClickListener extends BaseAnalyticsOnClickListener
        implements RecipeCollectionAdapter.OnExternalRecipeClickListener {

    /**
     * Holds the last tapped item; getActionData reads it, so onExternalRecipeClick must set it
     * before tracking runs.
     */
    private RecipeCollectionItemPresentation item;

    @Override
    public ActionData getActionData() {
        return new ActionData.Builder("Open External Website")
                .setSection("External Recipe")
                .setModule("External Recipe")
                .setLinkTitle(item.getTitle())
                .setLinkPosition("0")
                .setScreenName("Recipe Details Screen")
                .setLinkDetail(item.getLink())
                .build();
    }


    @Override
    public void onExternalRecipeClick(RecipeCollectionItemPresentation item) {
        this.item = item;
        // Goes through onClick(View) so the stored item is in place before track() builds the
        // report.
        super.onClick(null);
    }

    @Override
    public void onClick() {}

}
