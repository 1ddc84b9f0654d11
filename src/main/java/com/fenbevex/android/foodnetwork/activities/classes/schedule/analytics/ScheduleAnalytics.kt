/*
 * Builds and sends analytics events for the class schedule screen. Every event map starts from
 * buildEventParams, which merges link data with the fixed schedule page data from buildPageData.
 * trackPageLoad and sendEvent then add an action entry and pass the map to AnalyticsService.
 * buildClassCardEvent and buildBackEvent only return link data; they send nothing themselves.
 */
package com.fenbevex.android.foodnetwork.activities.classes.schedule.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.PageData.Schedule
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Schedule.Action
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Schedule.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Schedule.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Schedule.TargetUrl
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol

class ScheduleAnalytics(
    val analyticsService: AnalyticsService,
    val analyticsRepository: AnalyticsRepository
) {

    fun trackPageLoad() {
        // Copies the repository's shared link data and replaces only targetURL, which becomes the
        // schedule page name.
        val linkData = analyticsRepository.linkData.copy(targetURL = buildPageData().pageName)
        val events = buildEventParams(linkData)
        val action = AnalyticsAction.PageLoad
        // The page-load action string is stored as both the key and the value.
        events[action.value] = action.value
        analyticsService.trackPageLoad(action.value, events)
    }

    fun trackSetReminder(protocol: ContentInfoProtocol) {
        val moduleName = ModuleName.Reminder.value
        val linkTitle = LinkTitle.SetReminder.value
        val pageName = buildPageData().pageName
        val targetUrl = TargetUrl.OnPageInteraction.value
        val linkData = AnalyticsLinkData(moduleName, linkTitle, pageName, targetUrl, "0")
        val action = Action.SetReminder.value
        sendEvent(action, linkData, protocol)
    }

    fun sendEvent(
        action: String,
        linkData: AnalyticsLinkData,
        classProtocol: ContentInfoProtocol?,
    ) {
        val events = buildEventParams(linkData)
        events[AnalyticsAction.ActionField.value] = action
        // The legacy entries are added last, so any legacy key that matches an earlier key
        // overwrites that key's value.
        classProtocol?.let { events.putAll(it.legacyData) }
        analyticsService.trackActionEvent(action, events)
    }

    fun buildClassCardEvent(classId: Int): AnalyticsLinkData {
        val moduleName = ModuleName.ScheduleClasses.value
        val linkTitle = LinkTitle.ClassCard.value
        // The class id is used as the link position, so class 42 gives "42".
        val linkPosition = "$classId"
        val pageData = buildPageData()
        val pageName = pageData.pageName

        return AnalyticsLinkData(moduleName, linkTitle, pageName, linkPosition = linkPosition)
    }

    fun buildBackEvent(): AnalyticsLinkData {
        val moduleName = ModuleName.Back.value
        val linkTitle = LinkTitle.Back.value
        val pageData = buildPageData()
        val pageName = pageData.pageName

        return AnalyticsLinkData(moduleName, linkTitle, pageName, linkPosition = "0")
    }

    fun buildEventParams(linkData: AnalyticsLinkData): MutableMap<String, Any> {
        val events = HashMap<String, Any>()
        events.putAll(linkData.toMap().mapKeys { it.key.getValue() })
        // Page data is merged after link data, so on a key clash the page values win.
        events.putAll(buildPageData().toMap().mapKeys { it.key.getValue() })
        return events
    }

    /**
     * Returns a new object on every call, always built from the same schedule constants.
     */
    fun buildPageData(): AnalyticsPageData {
        return AnalyticsPageData(
            contentSiteSection = Schedule.ContentSiteSection.value,
            contentPageType = Schedule.ContentPageType.value,
            pageName = Schedule.PageName.value
        )
    }
}
