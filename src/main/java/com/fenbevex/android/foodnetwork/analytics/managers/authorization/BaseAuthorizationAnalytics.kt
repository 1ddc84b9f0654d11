package com.fenbevex.android.foodnetwork.analytics.managers.authorization

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.SignUp.PageData.Privacy
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.SignUp.PageData.Terms
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

/**
 * Base class for authorization screen analytics.
 * Subclasses supply the screen's page data via [pageData].
 */
abstract class BaseAuthorizationAnalytics(
    val analyticsService: AnalyticsService,
    val analyticsLinkDataRepository: AnalyticsRepository
) {
    abstract val pageData: AnalyticsPageData

    /**
     * Page data goes in first and link data second, so link data wins on any shared key.
     */
    open fun trackAction(actionName: AnalyticsAction, linkData: AnalyticsLinkData) {
        val data = HashMap<AnalyticsKey, String>()
        data.putAll(pageData.keyValues)
        data.putAll(linkData.keyValues)
        analyticsService.trackAction(actionName, data)
    }

    open fun trackDefaultPageLoad() {
        // The stored link's target becomes this screen's page name, so the page load reports the
        // link as leading to the subclass page.
        val linkData = analyticsLinkDataRepository.linkData.copy(
            targetURL = pageData.pageName
        )
        trackPage(linkData, pageData)
    }

    /**
     * Here the merge order is the reverse of trackAction: page data overwrites link data on shared
     * keys.
     */
    fun trackPage(linkData: AnalyticsLinkData, pageData: AnalyticsPageData) {
        val data = HashMap<AnalyticsKey, String>()
        data.putAll(linkData.keyValues)
        data.putAll(pageData.keyValues)
        analyticsService.trackState(AnalyticsState.PageLoad, data)
    }

    fun trackTermsPage(linkData: AnalyticsLinkData) {
        // Terms uses fixed constants, not pageData, so a subclass cannot change it. The
        // arguments are positional and must stay in the constructor's order.
        val termsPageData = AnalyticsPageData(
            Terms.ContentSiteSection.value,
            Terms.ContentSubSection.value,
            Terms.ContentPageType.value,
            Terms.PageName.value
        )
        trackPage(linkData, termsPageData)
    }

    fun trackPrivacyPage(linkData: AnalyticsLinkData) {
        // Privacy uses the same fixed-constant pattern as Terms, with the same positional order.
        val privacyPageData = AnalyticsPageData(
            Privacy.ContentSiteSection.value,
            Privacy.ContentSubSection.value,
            Privacy.ContentPageType.value,
            Privacy.PageName.value
        )
        trackPage(linkData, privacyPageData)
    }
}
