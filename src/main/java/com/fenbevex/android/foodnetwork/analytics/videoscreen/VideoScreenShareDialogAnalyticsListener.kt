package com.fenbevex.android.foodnetwork.analytics.videoscreen

import com.fenbevex.android.foodnetwork.interfaces.analytics.ShareAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData
import com.fenbevex.android.foodnetwork.util.replaceDashAndCapitalize

/**
 * Extend this class to create share dialog analytics listeners. This adapter class does
 * everything except the click action itself.
 *
 *
 * Subclasses must override the abstract properties to define the tracked fields; the click
 * action is passed to the constructor.
 */
abstract class VideoScreenShareDialogAnalyticsListener(onClick: () -> Unit) :
    ShareAnalyticsOnClickListener(onClick) {

    abstract val videoTitle: String
    abstract val socialShare: String
    abstract val contentType: String
    abstract val siteSection: String

    /**
     * These getters recompute from the abstract properties on every read, so they reflect the
     * subclass's current values.
     */
    val pageName: String
        get() = "$videoTitle:Video"

    /**
     * The action name is derived from contentType through replaceDashAndCapitalize, so it changes
     * with the shared content type.
     */
    val shareLabel: String
        get() = "Share " + contentType.replaceDashAndCapitalize()

    /**
     * For example, videoTitle "Tacos" gives "Social Share: Tacos".
     */
    val socialShareLabel: String
        get() = "Social Share: $videoTitle"

    /**
     * The event name is fixed at "Share Video". The chosen share target is sent only as the
     * socialShare context value.
     */
    override fun getActionData(): ActionData {
        return ActionData.Builder("Share Video")
            .addContextData("socialShare", socialShare)
            .addContextData("contentSiteSection", siteSection)
            .addContextData("contentSubSection", siteSection)
            .addContextData("contentPageType", "Video Page")
            .addContextData("contentPageName", pageName)
            .pageType("Video Page")
            .actionName(shareLabel)
            .actionDetail(socialShareLabel)
            .build()
    }
}
