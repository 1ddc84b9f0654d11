/*
 * Reports the talent details screen, and every method derives the page name from the talent name.
 * The swipe and view-more methods build link data, hand it to the repository and return it. The
 * two page-load methods merge the talent's own map, link data and page data into one state event.
 * trackTalentPageLoad takes link data from its caller, while trackTalentPageLoadDefault reads the
 * repository's current link data instead.
 */
package com.veltavo.fnplus.shared.analytics.features.details

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.protocols.TalentProtocol

internal class TalentAnalytics(
  val analyticsService: AnalyticsService,
  val repository: AnalyticsRepository
) {
  fun getBaseContext(): AnalyticsLinkData {
    return repository.currentLinkData()
  }

  /**
   * Example: a talent named Ina gives "fnk:talent-details:Ina", and a null name, made empty by
   * callers, gives "fnk:talent-details:". The sub-section is always empty.
   */
  private fun createTalentPageData(name: String): AnalyticsPageData {
    return AnalyticsPageData(
      contentSiteSection = "talent",
      contentSubSection = "",
      contentPageType = "talent-details",
      pageName = "fnk:talent-details:$name"
    )
  }

  fun trackTalentPageLoad(talent: TalentProtocol, linkData: AnalyticsLinkData?) {
    val payload = mutableMapOf<AnalyticsKey, String>()
    val pageData = createTalentPageData(talent.talentName.orEmpty())
    // Merge order is talent map, then link data, then page data, so page keys win on any
    // collision. Null link data adds no link keys at all.
    payload.putAll(talent.analyticsMap)
    linkData?.toAnalyticsMap()?.let { payload.putAll(it) }
    payload.putAll(pageData.toAnalyticsMap())
    analyticsService.trackState(AnalyticsState.PageLoad, payload)
  }

  fun trackTalentPageLoadDefault(talent: TalentProtocol) {
    val payload = mutableMapOf<AnalyticsKey, String>()
    val pageData = createTalentPageData(talent.talentName.orEmpty())
    payload.putAll(talent.analyticsMap)
    payload.putAll(repository.currentLinkData().toAnalyticsMap())
    payload.putAll(pageData.toAnalyticsMap())
    analyticsService.trackState(AnalyticsState.PageLoad, payload)
  }

  fun trackTalentClose(talent: TalentProtocol) {
    val payload = mutableMapOf<AnalyticsKey, String>()
    val pageData = createTalentPageData(talent.talentName.orEmpty())
    payload.putAll(talent.analyticsMap)
    // These link-style keys are set before the page map is added, so any of them that the page map
    // also contains is overwritten.
    payload[AnalyticsKey.ModuleName] = "close"
    payload[AnalyticsKey.LinkTitle] = "close"
    payload[AnalyticsKey.LinkPosition] = "0"
    payload[AnalyticsKey.LocURL] = pageData.pageName
    payload[AnalyticsKey.TargetURL] = "on-page interaction"
    payload.putAll(pageData.toAnalyticsMap())
    analyticsService.trackAction(AnalyticsAction.TapClose, payload)
  }

  fun trackTalentSwipeNext(talent: TalentProtocol): AnalyticsLinkData {
    val pageData = createTalentPageData(talent.talentName.orEmpty())
    val linkData = AnalyticsLinkData(
      moduleName = "more info",
      linkTitle = "swipe - next",
      locUrl = pageData.pageName,
      linkPosition = "1"
    )
    // Positions fix each control: view more is "0", next is "1" and previous is "2". The same
    // object is stored and returned.
    repository.updateLinkData(linkData)
    return linkData
  }

  fun trackTalentSwipePrevious(talent: TalentProtocol): AnalyticsLinkData {
    val pageData = createTalentPageData(talent.talentName.orEmpty())
    val linkData = AnalyticsLinkData(
      moduleName = "more info",
      linkTitle = "swipe - previous",
      locUrl = pageData.pageName,
      linkPosition = "2"
    )
    repository.updateLinkData(linkData)
    return linkData
  }

  fun trackTalentViewMore(talent: TalentProtocol): AnalyticsLinkData {
    val pageData = createTalentPageData(talent.talentName.orEmpty())
    val linkData = AnalyticsLinkData(
      moduleName = "more info",
      linkTitle = "view more",
      locUrl = pageData.pageName,
      linkPosition = "0"
    )
    repository.updateLinkData(linkData)
    return linkData
  }
}
