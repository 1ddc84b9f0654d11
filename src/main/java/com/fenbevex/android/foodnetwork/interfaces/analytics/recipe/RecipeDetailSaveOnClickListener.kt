/*
 * Save-recipe click listener whose analytics action data is built from the recipe id and name that
 * a subclass supplies.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class RecipeDetailSaveOnClickListener : BaseAnalyticsOnClickListener() {

    abstract fun getRecipeId(): String

    abstract fun getRecipeName(): String

    /**
     * Calls getRecipeName three times, so a subclass should return the same name on each call. For
     * a name Soup, pageName and eventTarget become Soup:Recipe and eventLabel becomes Save to
     * Recipe Box:Soup.
     */
    override fun getActionData(): ActionData {
        return ActionData.Builder("Save Recipe")
                .pageType("Recipe Detail")
                .pageSection("Recipe Detail")
                .pageName("${getRecipeName()}:Recipe")
                .eventCategory("Recipe Tools")
                .eventAction("Save to Recipe Box")
                .eventValue("0")
                .eventTarget("${getRecipeName()}:Recipe")
                .eventLabel("Save to Recipe Box:${getRecipeName()}")
                .contextData("addRecipes", 1)
                .contextData("addedRecipeID", getRecipeId())
                .build()
    }
}
