/*
 * Reports a class video's details page as a page-load state. buildPageInfo derives the page fields
 * from the protocol's summary title, and trackPageLoad merges the keyed data, the optional link
 * data and those page fields into one map for the analytics service.
 */
package com.veltavo.fnplus.shared.analytics.features.player

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.protocols.KeyedDataProtocol

class ClassPlayerAnalytics(
  private val analyticsService: AnalyticsService
) {

  /**
   * A null summary title becomes empty, so the page name ends at its last colon.
   */
  fun buildPageInfo(classPlayerProtocol: KeyedDataProtocol): AnalyticsPageData {
    val videoTitle = classPlayerProtocol.summaryTitle ?: ""
    return AnalyticsPageData(
      contentSiteSection = "videos",
      contentSubSection = videoTitle,
      contentPageType = "classes-video-details",
      pageName = "fnk:classes-video-details:${videoTitle}"
    )
  }

  fun trackPageLoad(
    classPlayerProtocol: KeyedDataProtocol,
    linkData: AnalyticsLinkData?
  ) {
    val dataMap = mutableMapOf<AnalyticsKey, String>()
    val pageData = buildPageInfo(classPlayerProtocol)

    dataMap.putAll(classPlayerProtocol.keyedData.mapValues { it.value.orEmpty() })
    // The link's position is replaced with this page's name. Later putAll calls win on shared
    // keys, so page fields override link fields, which override keyed data.
    linkData?.let {
      dataMap.putAll(
        linkData.copy(
          linkPosition = pageData.pageName
        ).analyticsMap
      )
    }
    dataMap.putAll(pageData.analyticsMap)

    analyticsService.trackState(AnalyticsState.PageLoad, dataMap)
  }

}
