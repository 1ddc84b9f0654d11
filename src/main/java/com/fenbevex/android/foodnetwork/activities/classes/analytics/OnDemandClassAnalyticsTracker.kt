/*
 * Reports analytics for an on-demand class in the same way as the live tracker, but with the
 * on-demand page-data constants: trackEvent sends a page-load event and sendReview a submit-review
 * action event through analyticsService, each from the data() map of a fresh AnalyticsEventData.
 */
package com.fenbevex.android.foodnetwork.activities.classes.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Review
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem

class OnDemandClassAnalyticsTracker(
    private val item: CollectionItem,
    private val analyticsService: AnalyticsService
) : ClassCloseEventTracker() {

    /**
     * A new AnalyticsPageData on every read; PLACEHOLDER in the on-demand page name is swapped for
     * the item's title, or dropped when the title is null.
     */
    override val tracker: AnalyticsPageData get() {
        val pageName =
            Review.PageData.Class.OnDemand.PageName.value.replace("PLACEHOLDER", item.title ?: "")

        return AnalyticsPageData(
            contentSiteSection = Review.PageData.Class.OnDemand.ContentSiteSection.value,
            contentSubSection = Review.PageData.Class.OnDemand.ContentSubSection.value,
            contentPageType = Review.PageData.Class.OnDemand.ContentPageType.value,
            pageName = pageName
        )
    }

    override fun trackEvent(linkData: AnalyticsLinkData) {
        // Keeps the caller's link fields but points targetURL at the page name built by the
        // tracker getter.
        val updatedTracker = linkData.copy(targetURL = tracker.pageName)

        // Here the item fills the item slot and fallbackItem is null, so each class field comes
        // from item or is empty, or null for duration.
        analyticsService.trackPageLoad(
            state = AnalyticsAction.PageLoad.value,
            data = AnalyticsEventData(
                tracker,
                updatedTracker,
                AnalyticsAction.PageLoad.value,
                item,
                null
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
        // Each rating string is passed as given; ratingText adds only ratingProvided, yes when
        // non-empty and no otherwise, and linkPosition is always 0.
        val data = AnalyticsEventData(
            tracker,
            AnalyticsLinkData(
                moduleName = Review.Module.PostClassReview.value,
                linkTitle = Review.LinkTitle.Submit.value,
                locUrl = Review.PageData.Class.OnDemand.PageName.value.replace(
                    "PLACEHOLDER",
                    item.title ?: ""
                ),
                targetURL = Review.TargetURL.OnPageInteraction.value,
                linkPosition = "0"
            ),
            actionName,
            item,
            null,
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
