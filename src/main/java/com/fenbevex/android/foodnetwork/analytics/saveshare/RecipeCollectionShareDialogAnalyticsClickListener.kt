/*
 * Builds the analytics event for choosing a target in a recipe collection's share dialog. The
 * click action is passed in through the constructor to ShareAnalyticsOnClickListener.
 */
package com.fenbevex.android.foodnetwork.analytics.saveshare

import com.fenbevex.android.foodnetwork.interfaces.analytics.ShareAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class RecipeCollectionShareDialogAnalyticsClickListener(
    onClick: () -> Unit
) : ShareAnalyticsOnClickListener(onClick) {
    abstract fun getCollectionName(): String
    /**
     * The label names the collection, not the share target, as in "Social Share: Holiday Cookies".
     * The target itself goes in the socialShare parameter.
     */
    fun getSocialShareLabel(): String = "Social Share: ${getCollectionName()}"
    abstract fun getSocialShare(): String
    override fun getActionData(): ActionData {
        return ActionData.Builder("Share Recipe Collection")
                .addParameter("socialShare", getSocialShare())
                .addParameter("contentPageType", "Recipe List")
                .addParameter("contentPageName", getCollectionName())
                .moduleName("Recipe List")
                .linkTitle("Share Recipe Collection")
                .screenName(getCollectionName())
                .actionName(getSocialShareLabel())
                .build()
    }
}
