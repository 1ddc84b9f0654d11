/*
 * Sends analytics for the saves onboarding screens, with the caller choosing one of three screens
 * through the Page enum. Both public methods build page data from the chosen Page and merge it
 * with link data into one map. trackOnBoardingDismiss builds a fixed "okay got it" link and sends
 * an action. trackPageLoad reuses the repository's current link, with its target set to the page
 * name, and sends a page-load state.
 */
package com.veltavo.fnplus.shared.analytics.features.save

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class SavesOnBoardingTrackingManager(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository,
) {

    /**
     * Each constant holds the name used as the page data name and, on dismiss, also as the link
     * location.
     */
    enum class Page(private val pageName: String) {
        SAVES_EXISTING_USER("fnk:saves:saves - existing users onboarding"),
        SAVES_NEW_USER("fnk:saves:saves - new users onboarding"),
        SAVES_LANDING("fnk:saves:saves - landing page onboarding");

        fun getPageName(): String {
            return pageName
        }
    }

    fun trackOnBoardingDismiss(page: Page) {
        val pageData = createPageInfo(page)
        val linkData = AnalyticsLinkData(
            moduleName = "onboarding",
            linkTitle = "okay got it",
            locUrl = page.getPageName(),
            targetURL = "on-page interaction",
            linkPosition = "0"
        )
        val mParams = mutableMapOf<AnalyticsKey, String>()
        mParams.putAll(linkData.analyticsMap)
        mParams.putAll(pageData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.OnBoardingDismiss, mParams)
    }

    /**
     * Page entries go in before link entries, the reverse of the dismiss method, so on a shared
     * key the link value is kept.
     */
    fun trackPageLoad(page: Page) {
        val mParams = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(page)
        val linkData = analyticsRepository.getCurrentLink().copy(
            targetURL = pageData.getPageName()
        )
        mParams.putAll(pageData.analyticsMap)
        mParams.putAll(linkData.analyticsMap)
        analyticsService.trackState(
            state = AnalyticsState.PageLoad,
            data = mParams
        )
    }

    private fun createPageInfo(page: Page): AnalyticsPageData {
        return AnalyticsPageData(
            contentSiteSection = "profile",
            contentSubSection = "onboarding",
            contentPageType = "saves",
            pageName = page.getPageName()
        )
    }
}
