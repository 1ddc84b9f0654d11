/*
 * Builds the analytics event for tapping the share button on a recipe collection, with the
 * collection name as the only input. The click itself does nothing.
 */
package com.fenbevex.android.foodnetwork.analytics.saveshare

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class RecipeCollectionShareAnalyticsClickListener : BaseAnalyticsOnClickListener() {
    override fun consumeMenuClick(): Boolean = true
    abstract fun getCollectionName(): String
    final override fun onClick() {}
    /**
     * Unlike the save listener, page name and screen name are the bare collection name, with no
     * ":Collection" suffix.
     */
    override fun getActionData(): ActionData {
        return ActionData.Builder("Tap Share Recipe Collection")
                .addParameter("contentPageType", "Recipe List")
                .addParameter("contentPageName", getCollectionName())
                .moduleName("Recipe List")
                .linkTitle("Share Recipe Collection")
                .screenName(getCollectionName())
                .actionName("Open Share Sheet:Recipe List")
                .build()
    }
}
