/*
 * Reports analytics for a live class: trackEvent sends a page-load event and sendReview sends a
 * submit-review action event, both through analyticsService. Each call builds an
 * AnalyticsEventData from the live-class page data and the item, then sends the map from its
 * data().
 */
package com.fenbevex.android.foodnetwork.activities.classes.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Review
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem

class LiveClassAnalyticsTracker(
    private val item: CollectionItem,
    private val analyticsService: AnalyticsService
) : ClassCloseEventTracker() {

    /**
     * Rebuilt on every read; each PLACEHOLDER in the live page-name constant becomes the item's
     * title, or is removed when the title is null.
     */
    override val tracker: AnalyticsPageData get() {
        val pageName =
            Review.PageData.Class.Live.PageName.value.replace("PLACEHOLDER", item.title ?: "")

        return AnalyticsPageData(
            contentSiteSection = Review.PageData.Class.Live.ContentSiteSection.value,
            contentSubSection = Review.PageData.Class.Live.ContentSubSection.value,
            contentPageType = Review.PageData.Class.Live.ContentPageType.value,
            pageName = pageName
        )
    }

    override fun trackEvent(linkData: AnalyticsLinkData) {
        // Only targetURL changes, set to the page name; the other link fields come from the
        // caller.
        val updatedTracker = linkData.copy(targetURL = tracker.pageName)

        // The item goes in the fallbackItem slot with item null, so every class field is taken
        // from it just as if it were passed as item.
        analyticsService.trackPageLoad(
            state = AnalyticsAction.PageLoad.value,
            data = AnalyticsEventData(
                tracker,
                updatedTracker,
                AnalyticsAction.PageLoad.value,
                null,
                item
            ).data()
        )
    }

    override fun sendReview(
        overallRate: String,
        streamRate: String,
        instructorRate: String,
        ratingText: String
    ) {
        val actionName = Review.Action.SubmitReview.value
        // Only whether ratingText is empty reaches the event, as ratingProvided yes or no; the
        // review title and comment stay null. locUrl repeats the page name that the tracker getter
        // builds.
        val data = AnalyticsEventData(
            tracker,
            AnalyticsLinkData(
                moduleName = Review.Module.PostClassReview.value,
                linkTitle = Review.LinkTitle.Submit.value,
                locUrl = Review.PageData.Class.Live.PageName.value.replace(
                    "PLACEHOLDER",
                    item.title ?: ""
                ),
                targetURL = Review.TargetURL.OnPageInteraction.value,
                linkPosition = "0"
            ),
            actionName,
            null,
            item,
            overallRating = overallRate,
            streamRating = streamRate,
            instructorRating = instructorRate,
            ratingProvided = if (ratingText.isNotEmpty()) "yes" else "no"
        )

        analyticsService.trackActionEvent(
            action = actionName,
            data = data.data()
        )
    }
}
