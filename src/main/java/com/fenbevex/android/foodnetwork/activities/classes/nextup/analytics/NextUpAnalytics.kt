/*
 * Builds analytics link and page data for the next-up screen and sends page-load events. Every
 * event takes its location from buildPageData. That method picks the live or on-demand constant
 * set using the isLive flag fixed at construction, and fills the next class title into the page
 * name. Close, class and trending events differ only in module name and link title, and each uses
 * position "0".
 */
package com.fenbevex.android.foodnetwork.activities.classes.nextup.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UpNextClass.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UpNextClass.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UpNextClass.PageData.Live
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UpNextClass.PageData.OnDemand
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.util.SystemUtils

class NextUpAnalytics(
        private val systemUtils: SystemUtils,
        private val analyticsService: AnalyticsService,
        private val isLive: Boolean,
) {
    fun buildCloseEvent(nextClass: CollectionItem?): AnalyticsLinkData {
        // A missing page name becomes an empty string, so locUrl is never null.
        val pageName = buildPageData(nextClass).pageName ?: ""
        return AnalyticsLinkData(
                moduleName = Module.Close.value,
                linkTitle = LinkTitle.CloseButton.value,
                linkPosition = "0",
                locUrl = pageName
        )
    }

    fun buildClassEvent(nextClass: CollectionItem?, classId: String): AnalyticsLinkData? {
        // Returns data only when a next class exists and its classId equals the tapped one. With
        // no next class, the comparison is null against a non-null id, so the result is null.
        return if (nextClass?.classId == classId) {
            AnalyticsLinkData(
                    moduleName = nextClass.title ?: "",
                    linkTitle = LinkTitle.NextUp.value,
                    linkPosition = "0",
                    locUrl = buildPageData(nextClass).pageName ?: ""
            )
        } else null
    }

    fun buildTrendingEvent(nextClass: CollectionItem?, trendingClass: CollectionItem): AnalyticsLinkData {
        return AnalyticsLinkData(
                moduleName = trendingClass.title ?: "",
                linkTitle = LinkTitle.TrendingClasses.value,
                linkPosition = "0",
                locUrl = buildPageData(nextClass).pageName ?: ""
        )
    }

    fun buildPageData(nextClass: CollectionItem?): AnalyticsPageData {
        // An absent next class or title gives an empty title, so the placeholder is removed rather
        // than filled.
        val title = nextClass?.title ?: ""
        // For example, the title "Pasta Night" turns every "PLACEHOLDER" in the chosen page-name
        // template into "Pasta Night".
        return if (isLive) {
            AnalyticsPageData(
                    Live.ContentSiteSection.value,
                    Live.ContentSubSection.value,
                    Live.ContentPageType.value,
                    Live.PageName.value.replace("PLACEHOLDER", title)
            )
        } else {
            AnalyticsPageData(
                    OnDemand.ContentSiteSection.value,
                    OnDemand.ContentSubSection.value,
                    OnDemand.ContentPageType.value,
                    OnDemand.PageName.value.replace("PLACEHOLDER", title)
            )
        }
    }

    fun trackLinkClick(nextClass: CollectionItem?, linkData: AnalyticsLinkData?) {
        // Does nothing when no next class is known, so tracking is skipped until a response
        // exists.
        nextClass?.let {
            analyticsService.trackPageLoad(
                    buildPageData(nextClass).pageName,
                    NextUpAnalyticsData(
                            buildPageData(nextClass),
                            linkData?.copy(locUrl = buildPageData(nextClass).pageName),
                            AnalyticsAction.PageLoad.value,
                            nextClass,
                            systemUtils.getOrientationName()
                    )
                            .data()
            )
        }
    }
}
