/*
 * Click listener base for confirming recipe deletion in the recipe box; the report carries how
 * many recipes were purged and their strings joined with commas.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.box;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.util.ListUtils;

import java.util.List;

public abstract class DeleteRecipeFromRecipeBoxOnClickListener extends BaseAnalyticsOnClickListener {

    /**
     * Set through the injector's static injectListUtils, and getActionData needs it non-null.
     */
    ListUtils listUtils;

    @Override
    public ActionData getActionData() {
        // Fetched once so the count and the joined text describe the same list.
        List<String> recipePurges = getPurgedRecipes();
        return new ActionData.Builder("Delete Recipe Confirmation Button")
                .setSection("Recipe Box")
                .putContextData("recipePurgeCount",
                        recipePurges.size())
                .putContextData("recipePurge",
                        listUtils.joinWithTransform(recipePurges,
                                ",", s -> s))
                .build();
    }

    public abstract List<String> getPurgedRecipes();

}
