package com.veltavo.fnplus.shared.analytics.features.reviews

import com.veltavo.fnplus.shared.analytics.providers.CommonRecipeDetailAnalyticsProvider

/**
 * Holds the analytics data of the recipe shown in the recipe detail scope, so the review screens
 * opened from it report the same recipe. Empty until the detail screen sets its recipe.
 */
class RecipeDetailAnalyticsRepository {
    private var provider = CommonRecipeDetailAnalyticsProvider()

    fun setRecipe(recipe: CommonRecipeDetailAnalyticsProvider) {
        provider = recipe
    }

    fun getAnalyticsProvider(): CommonRecipeDetailAnalyticsProvider = provider
}
