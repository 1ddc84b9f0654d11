/*
 * Reports how-to video details: a page load and the two player orientation changes, each sent as
 * one flat map to the analytics service. All three methods start from the action data with nulls
 * turned into empty strings, then add link fields and finally the page fields from buildPageInfo,
 * so page fields win on shared keys. The video title in every page name and target comes from
 * actionType.
 */
package com.veltavo.fnplus.shared.analytics.features.player

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.protocols.ActionProtocol

class HowtoAnalytics(
    private val analyticsService: AnalyticsService
) {
    /**
     * The title is taken from actionType. For example, "knife skills" gives the page name
     * "fnk:how-to-video-details:knife skills", and null gives an empty title.
     */
    fun buildPageInfo(howtoData: ActionProtocol): AnalyticsPageData {
        val videoTitle = howtoData.actionType ?: ""
        return AnalyticsPageData(
            contentSiteSection = "videos",
            contentSubSection = videoTitle,
            contentPageType = "how-to-video-details",
            pageName = "fnk:how-to-video-details:${videoTitle}"
        )
    }

    fun trackPageLoad(
        howtoData: ActionProtocol,
        linkData: AnalyticsLinkData?
    ) {
        val dataMap = mutableMapOf<AnalyticsKey, String>()
        dataMap.putAll(howtoData.dataMap.mapValues { it.value.orEmpty() })
        // The incoming link data is added unchanged, position included.
        linkData?.let {
            dataMap.putAll(
                linkData.analyticsMap
            )
        }
        dataMap.putAll(buildPageInfo(howtoData).analyticsMap)
        analyticsService.trackState(AnalyticsState.PageLoad, dataMap)

    }

    fun trackLandscapeChange(
        howtoData: ActionProtocol
    ) {
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(howtoData.dataMap.mapValues { it.value.orEmpty() })
        // The target repeats the page name that buildPageInfo builds, so the link points at the
        // page it was tapped on.
        val linkData = AnalyticsLinkData(
            moduleName = "player orientation",
            linkTitle = "change to landscape",
            targetURL = "fnk:how-to-video-details:${howtoData.actionType ?: ""}",
            locUrl = "on-page interaction",
            linkPosition = "0"
        )
        data.putAll(linkData.analyticsMap)
        data.putAll(buildPageInfo(howtoData).analyticsMap)

        analyticsService.trackAction(AnalyticsAction.VideoPlayerOrientationChange, data)
    }

    /**
     * Matches trackLandscapeChange except for the link title; both report the same
     * orientation-change action.
     */
    fun trackPortraitChange(
        howtoData: ActionProtocol
    ) {
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(howtoData.dataMap.mapValues { it.value.orEmpty() })
        val linkData = AnalyticsLinkData(
            moduleName = "player orientation",
            linkTitle = "change to portrait",
            targetURL = "fnk:how-to-video-details:${howtoData.actionType ?: ""}",
            locUrl = "on-page interaction",
            linkPosition = "0"
        )
        data.putAll(linkData.analyticsMap)
        data.putAll(buildPageInfo(howtoData).analyticsMap)

        analyticsService.trackAction(AnalyticsAction.VideoPlayerOrientationChange, data)
    }
}
