/*
 * Builds analytics for the course details screen, with courseDetailsInfo supplying the page data
 * that every method uses. Some methods send course data from CourseProtocol, page data and link
 * data to AnalyticsService, either directly or through sendAction. The four methods that return
 * AnalyticsLinkData send nothing; they store the link data in AnalyticsRepository and return it.
 * trackPageLoad takes such link data as an optional argument.
 */
package com.veltavo.fnplus.shared.analytics.features.classes

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.protocols.CourseProtocol

class CourseDetailsAnalytics(
    private val analyticsService: AnalyticsService,
    private val analyticsLinkDataRepository: AnalyticsRepository,
) {

    /**
     * Section, subsection and page type are fixed strings. A title of "Knife Skills" gives
     * "fnk:course-details:Knife Skills", and a null title gives "fnk:course-details:".
     */
    fun courseDetailsInfo(courseTitle: String?) = AnalyticsPageData(
        contentSiteSection = "classes",
        contentSubSection = "course",
        contentPageType = "course-details",
        pageName = "fnk:course-details:${courseTitle ?: ""}",
    )

    /**
     * Entries go in as course data, then page data, then link data, so link fields win on any
     * shared key.
     */
    fun sendAction(
        action: AnalyticsAction,
        protocol: CourseProtocol,
        pageData: AnalyticsPageData,
        linkData: AnalyticsLinkData,
    ) {
        val data = linkedMapOf<AnalyticsKey, String>()
        data.putAll(protocol.courseData)
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackAction(
            action = action,
            data = data,
        )
    }

    /**
     * With a null linkData, the state carries only course and page data.
     */
    fun trackPageLoad(linkData: AnalyticsLinkData?, protocol: CourseProtocol) {
        val pageData = courseDetailsInfo(protocol.courseTitle)
        val data = linkedMapOf<AnalyticsKey, String>()
        data.putAll(protocol.courseData)
        data.putAll(pageData.analyticsMap)
        linkData?.let {
            data.putAll(it.analyticsMap)
        }
        analyticsService.trackState(
            state = AnalyticsState.PageLoad,
            data = data,
        )
    }

    fun trackClassProgress(protocol: CourseProtocol, classPosition: Int) {
        val pageData = courseDetailsInfo(protocol.courseTitle)
        // The position goes in unchecked, so classPosition 3 becomes "class 3", and 0 or a
        // negative number passes through as is.
        val linkData = AnalyticsLinkData(
            moduleName = "class progress",
            linkTitle = "tap progress button",
            locUrl = pageData.pageUrl,
            targetURL = "on-page interaction",
            linkPosition = "class $classPosition",
        )
        sendAction(
            action = AnalyticsAction.TapClassProgressButton,
            protocol = protocol,
            pageData = pageData,
            linkData = linkData,
        )
    }

    /**
     * Differs from sendAction in two ways. Link data goes in through toMap instead of
     * analyticsMap, and page data is added after it, so page fields win over link fields.
     * SmActionType is set last and overrides both.
     */
    fun trackShareFromCard(protocol: CourseProtocol, sharingPlatformName: String) {
        val data = linkedMapOf<AnalyticsKey, String>()
        val pageData = courseDetailsInfo(protocol.courseTitle)
        data.putAll(protocol.courseData)
        val linkData = AnalyticsLinkData(
            moduleName = "share card",
            linkTitle = "click to share",
            locUrl = "native share card",
            targetURL = pageData.pageUrl,
            linkPosition = "0",
        )
        data.putAll(linkData.toMap())
        data.putAll(pageData.analyticsMap)
        data[AnalyticsKey.SmActionType] = sharingPlatformName
        analyticsService.trackAction(
            action = AnalyticsAction.ShareFromNativeShareCard,
            data = data,
        )
    }

    fun trackShareIcon(protocol: CourseProtocol) {
        val pageData = courseDetailsInfo(protocol.courseTitle)
        val linkData = AnalyticsLinkData(
            moduleName = "share",
            linkTitle = "share icon",
            locUrl = pageData.pageUrl,
            targetURL = "native share card",
            linkPosition = "0",
        )
        sendAction(
            action = AnalyticsAction.ClickShareIcon,
            protocol = protocol,
            pageData = pageData,
            linkData = linkData,
        )
    }

    /**
     * Nothing reaches AnalyticsService here; the link data is stored in the repository and also
     * returned to the caller.
     */
    fun trackBackButton(courseTitle: String): AnalyticsLinkData {
        val pageData = courseDetailsInfo(courseTitle)
        val linkData = AnalyticsLinkData(
            moduleName = "back",
            linkTitle = "back button",
            locUrl = pageData.pageUrl,
            linkPosition = "0",
        )
        analyticsLinkDataRepository.addLinkData(
            link = linkData,
        )
        return linkData
    }

    /**
     * The position is turned into a string, so 2 becomes "2". No targetURL is set, unlike the
     * share and progress link data.
     */
    fun trackRecipesInClass(courseTitle: String, position: Int): AnalyticsLinkData {
        val pageData = courseDetailsInfo(courseTitle)
        val linkData = AnalyticsLinkData(
            moduleName = "recipes in this class",
            linkTitle = "recipe card",
            locUrl = pageData.pageUrl,
            linkPosition = "$position",
        )
        analyticsLinkDataRepository.addLinkData(
            link = linkData,
        )
        return linkData
    }

    /**
     * Same store-and-return pattern as trackRecipesInClass, with the talent module and title.
     */
    fun trackTalent(courseTitle: String, position: Int): AnalyticsLinkData {
        val pageData = courseDetailsInfo(courseTitle)
        val linkData = AnalyticsLinkData(
            moduleName = "talent",
            linkTitle = "talent icon",
            locUrl = pageData.pageUrl,
            linkPosition = "$position",
        )
        analyticsLinkDataRepository.addLinkData(
            link = linkData,
        )
        return linkData
    }

    /**
     * Same store-and-return pattern, recording a tap on an on-demand class card at the given
     * position.
     */
    fun trackCourseDetailsCard(courseTitle: String, position: Int): AnalyticsLinkData {
        val pageData = courseDetailsInfo(courseTitle)
        val linkData = AnalyticsLinkData(
            moduleName = "course details",
            linkTitle = "on-demand class card",
            locUrl = pageData.pageUrl,
            linkPosition = "$position",
        )
        analyticsLinkDataRepository.addLinkData(
            link = linkData,
        )
        return linkData
    }
}
