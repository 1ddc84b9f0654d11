package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe;

import android.support.annotation.NonNull;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

/**
 * Should be used to track OnClick event - after adding a recipe to a collection
 */

public abstract class AddToCollectionOnClickListener extends BaseAnalyticsOnClickListener
{
    /**
     * Each click adds one recipe, so the reported add count is always 1.
     */
    private static final int ALLOWED_RECIPES_TO_ADD_AT_ONCE = 1;

    @NonNull
    @Override
    public ActionData getActionData()
    {
        // Counts are sent as strings, so 3 collections becomes "3". The location is the fixed
        // "Recipe Details Screen" label, not the previous screen name.
        return new ActionData.Builder("Add to Collection")
                .setScreen("Recipe Detail")
                .setModuleName("Recipe Tools: Collection Modal")
                .setLinkTitle("Add to Collection")
                .setLinkPosition("-1")
                .setLocUrl("Recipe Details Screen")
                .setTargetUrl("on page interaction")
                .set("addToCollection", Integer.toString(ALLOWED_RECIPES_TO_ADD_AT_ONCE))
                .set("collectionsCount", Integer.toString(getCollectionsCount()))
                .set("addedRecipeId", getAddedRecipeId())
                .build();
    }

    /**
     * Gets the addedRecipeId property for onClick tracking
     *
     * @return the addedRecipeId property
     */
    public abstract String getAddedRecipeId();

    /**
     * Gets the collectionsCount property for onClick tracking
     *
     * @return the collectionsCount property
     */

    public abstract int getCollectionsCount();
}
