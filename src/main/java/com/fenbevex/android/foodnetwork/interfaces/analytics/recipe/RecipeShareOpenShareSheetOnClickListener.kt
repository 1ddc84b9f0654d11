/*
 * Click listener for opening the recipe share sheet. Its analytics data is keyed by the recipe id
 * a subclass supplies, and consumeMenuClick returns true.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class RecipeShareOpenShareSheetOnClickListener : BaseAnalyticsOnClickListener() {

    abstract fun getRecipeId(): String

    override fun getActionData(): ActionData {
        // For recipe id 123, pageName, assetName and eventTarget all become 123:Recipe.
        val fixedAssetEventValue = "${getRecipeId()}:Recipe"
        return ActionData.Builder("Tap Share Recipe Button")
                .pageName(fixedAssetEventValue)
                .assetName(fixedAssetEventValue)
                .eventCategory("Recipe Tools")
                .eventAction("Open Share Sheet")
                .eventTarget(fixedAssetEventValue)
                .eventLabel("on page interaction")
                .build()
    }

    override fun consumeMenuClick(): Boolean = true
}
