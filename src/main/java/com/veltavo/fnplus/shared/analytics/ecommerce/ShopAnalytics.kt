/*
 * Builds the shop landing page's analytics metadata and reports page loads and shop link taps.
 * trackPageLoad merges that page data with the repository's link data and sends it as a PageLoad
 * state, while the two link trackers build string maps and send them as action events.
 * trackShopPage only records the shop page name in the repository.
 */
package com.veltavo.fnplus.shared.analytics.ecommerce

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class ShopAnalytics(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository
) {
    fun createPageData() = AnalyticsPageData(
        pageName = AnalyticsConstants.LandingPage.PageData.Shop.PageName.value,
        contentPageType = AnalyticsConstants.LandingPage.PageData.Shop.ContentPageType.value,
        contentSiteSection = AnalyticsConstants.LandingPage.PageData.Shop.ContentSiteSection.value)

    fun trackPageLoad() {
        val map = mutableMapOf<AnalyticsKey, String>()
        val platformData = analyticsRepository.getLinkData()
        // Page data goes in before platform data, so if both maps hold the same key, the platform
        // value is the one sent.
        map.putAll(createPageData().analyticsMap)
        map.putAll(platformData.analyticsMap)
        analyticsService.trackState(AnalyticsState.PageLoad, map)
    }

    fun trackShopPage() {
        val pageName = AnalyticsConstants.LandingPage.PageData.Shop.PageName.value
        analyticsRepository.updatePageName(pageName)
    }

    fun trackShopWithUsLink(articleTitle: String, targetUrl: String, currentPageName: String) {
        val event = "shop with us:$articleTitle"
        val links = mutableMapOf<String, String>()
        links["moduleName"] = AnalyticsConstants.LandingPage.PageData.Shop.ContentPageType.value
        links["linkTitle"] = articleTitle
        // locUrl gets the caller's current page name, not a URL.
        links["locUrl"] = currentPageName
        links["targetURL"] = targetUrl
        analyticsService.trackActionEvent(event, links)
    }

    fun trackShopSectionLink(articleTitle: String, targetUrl: String, sectionTitle: String) {
        // For section "Deals" and article "Pan", the event is "Deals:Pan", linkTitle is "Deals"
        // rather than the article title, and locUrl is "fnk:shop:Deals".
        val event = "$sectionTitle:$articleTitle"
        val links = mutableMapOf<String, String>()
        links["moduleName"] = AnalyticsConstants.ModuleName.Shop.value
        links["linkTitle"] = sectionTitle
        links["locUrl"] = "fnk:shop:$sectionTitle"
        links["targetURL"] = targetUrl
        analyticsService.trackActionEvent(event, links)
    }
}
