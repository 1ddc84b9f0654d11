/*
 * Builds the analytics event for saving a recipe collection, taking only the added item id and the
 * collection name from the subclass.
 */
package com.fenbevex.android.foodnetwork.analytics.saveshare

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class RecipeCollectionSaveAnalyticsClickListener : BaseAnalyticsOnClickListener() {
    override fun consumeMenuClick(): Boolean = true
    abstract fun getAddedItemId(): String
    abstract fun getCollectionName(): String
    /**
     * Page name and screen name share one value, so collection "Holiday Cookies" gives "Holiday
     * Cookies:Collection". addRecipes is always "1".
     */
    override fun getActionData(): ActionData {
        return ActionData.Builder("Save Recipe Collection")
                .addParameter("addRecipes", "1")
                .addParameter("addedRecipeID", getAddedItemId())
                .contentPageType("Recipe List")
                .contentPageName("${getCollectionName()}:Collection")
                .moduleName("Recipe List")
                .linkTitle("Save Recipe Collection")
                .screenName("${getCollectionName()}:Collection")
                .actionName("Save to Recipe Box:Recipe List")
                .build()
    }
}
