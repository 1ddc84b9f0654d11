/*
 * Records taps on the classes landing page as analytics link events. Every method uses one fixed
 * page name as the link location and turns the caller's index into a position string. Most methods
 * hand a single AnalyticsLinkData to the repository's trackLink. Only setting a reminder takes the
 * other route: it merges link data, the page context from createClassesContext and a content
 * payload into one map, which it sends to the service with the SetReminder action. The class holds
 * no mutable state, so its methods can be called in any order.
 */
package com.veltavo.fnplus.shared.analytics.features.home

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol

class ClassesTrackingManager(
    val analyticsService: AnalyticsService,
    val analyticsRepository: AnalyticsRepository
) {
    /**
     * Page context attached only to reminder events; its pageName comes from the getter below, so
     * the context and the link locations always carry the same value.
     */
    fun createClassesContext(): AnalyticsPageData = AnalyticsPageData(
        contentSiteSection = "classes",
        contentSubSection = "explore",
        contentPageType = "landing",
        pageName = pageName
    )

    /**
     * Used as locUrl by every link event in this class, so changing this one string moves all of
     * them.
     */
    val pageName: String
        get() = "fnk:landing:classes landing"

    /**
     * chefName becomes the link title, so each chef is reported as its own title under one module;
     * index 3 is sent as position "3".
     */
    fun trackClassesFromChef(chefName: String, index: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = "classes from our chefs",
                linkTitle = chefName,
                locUrl = pageName,
                linkPosition = index.toString()
            )
        )
    }

    fun trackTopicTap(index: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = "topics",
                linkTitle = "tap topic",
                locUrl = pageName,
                linkPosition = index.toString()
            )
        )
    }

    /**
     * rowName becomes the module name, so the same card title is grouped per row; the on-demand,
     * course and full schedule methods below follow the same pattern.
     */
    fun trackLiveClassCard(rowName: String, index: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "live class card",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    fun trackOnDemandClassCard(rowName: String, index: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "on-demand class card",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    fun trackCourseCard(rowName: String, index: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "course card",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    // Payload entries are added last, so they override link data and page context.
    fun trackSetReminder(rowName: String, index: Int, payload: ContentInfoProtocol) {
        // The merge order below is the reverse of ExploreTrackingManager.sendEventWithProtocol,
        // where link data is applied last and wins.
        val linkData = AnalyticsLinkData(
            rowName,
            "set reminder",
            pageName,
            "on-page interaction",
            index.toString()
        )
        val map = mutableMapOf<AnalyticsKey, String>().apply {
            putAll(linkData.analyticsMap)
            putAll(createClassesContext().analyticsMap)
            putAll(payload.data())
        }
        analyticsService.track(AnalyticsAction.SetReminder, map)
    }

    fun trackFullSchedule(rowName: String, index: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "full schedule",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    /**
     * The board tile is a single fixed entry, so its position is always "0" rather than taken from
     * an index.
     */
    fun trackSavedClassesBoard() {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = "saves row",
                linkTitle = "saved classes board",
                locUrl = pageName,
                linkPosition = "0"
            )
        )
    }

    fun trackSavedClass(index: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = "saves row",
                linkTitle = "saved class",
                locUrl = pageName,
                linkPosition = index.toString()
            )
        )
    }
}
