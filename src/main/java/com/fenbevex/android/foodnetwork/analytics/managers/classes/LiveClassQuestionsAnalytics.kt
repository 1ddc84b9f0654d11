/*
 * Builds and sends analytics events for the live class questions screen. trackPageLoad has to run
 * first, because it stores the item in currentItem. The two text-entry trackers read currentItem
 * and send nothing until it is set. Every event pairs page data, whose name comes from the item's
 * title, with link data, and goes to the ClassDetailsAnalyticsTracker given in the constructor.
 */
package com.fenbevex.android.foodnetwork.analytics.managers.classes

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.Action
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.PageData.Questions
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.features.classes.live.ClassDetailsAnalyticsTracker
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.activities.classes.demand.analytics.DemandAnalyticsEvent

class LiveClassQuestionsAnalytics(
    private val questionsManager: ClassDetailsAnalyticsTracker
) {

    /**
     * Only trackPageLoad assigns this, and callers can read it but not replace it. The item stays
     * the same until the next page load.
     */
    var currentItem: CollectionItem? = null
        private set

    fun buildPageData(item: CollectionItem): AnalyticsPageData {
        // Puts the item's title wherever PLACEHOLDER appears in the page name constant, so a title
        // of "Pasta" ends up in the name at that spot. A null title becomes an empty string, which
        // leaves the rest of the constant as it is.
        val pageNameProcessed = Questions.PageName.value.replace("PLACEHOLDER", item.title ?: "")

        return AnalyticsPageData(
            Questions.ContentSiteSection.value,
            Questions.ContentSubSection.value,
            Questions.ContentPageType.value,
            pageNameProcessed
        )
    }

    /*
        Tracking Functions
     */

    fun trackActivateTextEntry() {
        // Does nothing unless trackPageLoad has stored an item. buildPageData runs twice here, and
        // both calls return the same values for the same item.
        currentItem?.let { item ->
            val analyticsData = DemandAnalyticsEvent(
                contentExtras = buildPageData(item),
                classExtras = AnalyticsLinkData(
                    Module.LiveClassQuestions.value,
                    LinkTitle.ActivateTextEntry.value,
                    buildPageData(item).pageName,
                    TargetURL.OnPageInteraction.value,
                    "1"
                ),
                action = Action.ActivateQATextEntry.value,
                null,
                collectionItem = item
            )
            questionsManager.sendQATextEntryActivated(analyticsData)
        }
    }

    fun trackEnterText() {
        // Same guard as trackActivateTextEntry: with no stored item, no event is built and the
        // tracker is not called.
        currentItem?.let { item ->
            val analyticsData = DemandAnalyticsEvent(
                contentExtras = buildPageData(item),
                classExtras = AnalyticsLinkData(
                    Module.LiveClassQuestions.value,
                    LinkTitle.EnterText.value,
                    buildPageData(item).pageName,
                    TargetURL.OnPageInteraction.value,
                    "2"
                ),
                action = Action.EnterQAText.value,
                null,
                collectionItem = item
            )
            questionsManager.sendQATextEntryActivation(analyticsData)
        }
    }

    /**
     * Stores the item before sending, so that later text-entry events carry the same item and page
     * name. The link data comes from the caller here and is not built in this class.
     */
    fun trackPageLoad(linkData: AnalyticsLinkData, item: CollectionItem) {
        currentItem = item
        val analyticsData = DemandAnalyticsEvent(
            contentExtras = buildPageData(item),
            classExtras = linkData,
            action = AnalyticsAction.PageLoad.value,
            null,
            collectionItem = item
        ).data()
        // Copies the event's data() map into a new HashMap before handing it to the tracker.
        questionsManager.trackPageLoad(HashMap(analyticsData))
    }
}
