/*
 * Describes a tap on the video screen's share button for analytics; subclasses give the title,
 * asset type and site section, two computed properties derive labels from them, and getActionData
 * combines all of these into one ActionData.
 */
package com.fenbevex.android.foodnetwork.analytics.videoscreen

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class VideoScreenShareAnalyticsClickListener : BaseAnalyticsOnClickListener() {
    abstract val videoTitle: String
    abstract val assetType: String
    abstract val siteSection: String

    val shareLabel: String
        get() = "Share Video"

    /**
     * Recomputed on every read, so it follows videoTitle; "Soup" gives "Soup:Video".
     */
    val pageName: String
        get() = "$videoTitle:Video"

    override fun getActionData(): ActionData {
        // The event name comes out as "Tap Share Video Button"; pageName is used only as context
        // data here, since the builder gets no pageName call.
        return ActionData.Builder("Tap $shareLabel Button")
            .addContextData("asset_type", assetType)
            .addContextData("contentSiteSection", siteSection)
            .addContextData("contentSubSection", siteSection)
            .addContextData("contentPageType", "Video Page")
            .addContextData("contentPageName", pageName)
            .pageType("Video Page")
            .actionName(shareLabel)
            .actionDetail("Open Share Sheet:Video Page")
            .build()
    }

    override fun onClick() {

    }

    override fun consumeMenuClick(): Boolean {
        return true
    }
}
