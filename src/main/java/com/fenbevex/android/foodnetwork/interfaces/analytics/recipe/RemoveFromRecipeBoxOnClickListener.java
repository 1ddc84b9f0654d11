/*
 * Base for click listeners that report removing a recipe from the recipe box. getActionData builds
 * fixed recipe-tools fields, a deleted-recipe count and the recipe id a subclass supplies. It adds
 * the previous screen as the location when that is known.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe;

import android.support.annotation.NonNull;

import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

import org.apache.commons.lang3.StringUtils;

/**
 * Should be used to track OnClick event - after removing a recipe from a recipe box
 */

public abstract class RemoveFromRecipeBoxOnClickListener extends BaseAnalyticsOnClickListener
{
    /**
     * Sent as the string "1" under deleteRecipes, so each event counts one removed recipe.
     */
    private static final int ALLOWED_RECIPES_TO_BE_DELETED_AT_ONCE = 1;

    protected abstract BaseAnalyticsActivity getActivity();

    @NonNull
    @Override
    public ActionData getActionData()
    {
        // Link position "0" is the same one the save-to-recipe-box listener uses. The id from
        // getRecipeId is sent under the key deletedRecipeID.
        ActionData.Builder builder = new ActionData.Builder("Remove from Recipe Box")
                .setScreen("Recipe Detail")
                .setModuleName("Recipe Tools")
                .setLinkTitle("Remove From Recipe Box")
                .setLinkPosition("0")
                .setTargetUrl("on page interaction")
                .set("deleteRecipes", Integer.toString(ALLOWED_RECIPES_TO_BE_DELETED_AT_ONCE))
                .set("deletedRecipeID", getRecipeId());

        // A null, empty or whitespace-only previous screen name leaves the location URL unset.
        String pageName = mManager.getPreviousScreenName();
        if (StringUtils.isNotBlank(pageName)) {
            builder.setLocUrl(pageName);
        }

        return builder.build();
    }

    /**
     * Gets the deletedRecipeID property for onClick tracking
     *
     * @return the deletedRecipeID property
     */
    public abstract String getRecipeId();
}
