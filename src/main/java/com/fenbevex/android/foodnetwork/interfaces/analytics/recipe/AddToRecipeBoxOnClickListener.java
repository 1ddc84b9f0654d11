package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe;

import android.support.annotation.NonNull;

import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

import org.apache.commons.lang3.StringUtils;

/**
 * Should be used to track OnClick event - after adding a recipe to the recipe box from
 * the Recipe Details Fragment
 */

public abstract class AddToRecipeBoxOnClickListener extends BaseAnalyticsOnClickListener
{
    private static final int ALLOWED_RECIPES_TO_ADD_AT_ONCE = 1;

    protected abstract BaseAnalyticsActivity getActivity();

    @NonNull
    @Override
    public ActionData getActionData()
    {
        // Here addRecipes is passed as the int 1, while the remove event sends its count as a
        // string.
        ActionData.Builder builder = new ActionData.Builder("Add to Recipe Box")
                .setScreen("Recipe Detail")
                .setModuleName("Recipe Tools")
                .setLinkTitle("Save to Recipe Box")
                .setLinkPosition("0")
                .setTargetUrl("on page interaction")
                .set("addRecipes", ALLOWED_RECIPES_TO_ADD_AT_ONCE)
                .set("addedRecipeId", getAddedRecipeId());

        // The location is set only when the previous screen name contains non-whitespace text. A
        // null, empty or all-space name leaves it unset.
        String pageName = mManager.getPreviousScreenName();
        if (StringUtils.isNotBlank(pageName))
        {
            builder.setLocUrl(pageName);
        }

        return builder.build();
    }

    /**
     * Gets the addedRecipeId property for onClick tracking
     *
     * @return the addedRecipeId property
     */
    public abstract String getAddedRecipeId();
}
