/*
 * Builds the analytics event for choosing a target in the home share dialog. Subclasses give the
 * asset type, the source name and the social share value, and the click action comes in through
 * the constructor.
 */
package com.fenbevex.android.foodnetwork.analytics.saveshare

import com.fenbevex.android.foodnetwork.interfaces.analytics.ShareAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData
import com.fenbevex.android.foodnetwork.util.replaceDashAndCapitalize

/**
 * The onClick lambda is handed straight to ShareAnalyticsOnClickListener, and this class adds no
 * click behaviour of its own.
 */
abstract class HomeShareDialogAnalyticsClickListener(
    onClick: () -> Unit
) : ShareAnalyticsOnClickListener(onClick) {
    abstract fun getSourceName(): String
    fun getShareTitle(): String = "Share ${getAssetType().replaceDashAndCapitalize()}"
    /**
     * For source "Email" the action name becomes "Social Share: Email".
     */
    fun getSocialShareLabel(): String = "Social Share: ${getSourceName()}"
    abstract fun getSocialShare(): String
    abstract fun getAssetType(): String
    override fun getActionData(): ActionData {
        return ActionData.Builder(getShareTitle())
                .addParameter("socialShare", getSocialShare())
                .addParameter("contentSiteSection", "Featured")
                .addParameter("contentSubSection", "Top Picks")
                .addParameter("contentPageType", "Featured Landing")
                .addParameter("contentPageName", "Top Picks")
                .moduleName("Featured:Top Picks")
                .linkTitle(getShareTitle())
                .actionName(getSocialShareLabel())
                .build()
    }
}
