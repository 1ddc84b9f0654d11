/*
 * Subclasses supply the page tracker and the ways to send reviews and events; buildCloseEvent uses
 * the tracker's page name to build the close-button event.
 */
package com.fenbevex.android.foodnetwork.activities.classes.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData

abstract class ClassCloseEventTracker {
    abstract val tracker: AnalyticsPageData

    abstract fun sendReview(
        overallRating: String,
        streamRating: String,
        reviewTitle: String,
        reviewComment: String
    )

    abstract fun trackEvent(event: AnalyticsLinkData)

    /**
     * Reads tracker.pageName when called, so the subclass tracker must be ready by then;
     * overlayPage is always "0".
     */
    fun buildCloseEvent(): AnalyticsLinkData = AnalyticsLinkData(
        moduleName = AnalyticsConstants.Review.Module.Close.value,
        linkTitle = AnalyticsConstants.Review.LinkTitle.CloseButton.value,
        page = tracker.pageName,
        overlayPage = "0",
    )
}
