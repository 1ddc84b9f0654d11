/*
 * Sends the events for the saves onboarding landing screen using hard-coded strings rather than
 * shared constants. The page load merges page data with the repository's default link data and
 * sends a state. The two button taps merge their own link data with the page data and send an
 * action.
 */
package com.veltavo.fnplus.shared.analytics.features.save

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class OnboardingSavesAnalytics(
    val service: AnalyticsService,
    val repository: AnalyticsRepository
) {

    fun getOnboardingPageData(): AnalyticsPageData = AnalyticsPageData(
        contentSiteSection = "universal saves",
        contentSubSection = "onboarding",
        contentPageType = "landing",
        pageName = "fnk:landing:universal saves onboarding"
    )

    fun trackGetStarted(){
        // locUrl repeats the pageName string of getOnboardingPageData. If one of them changes, the
        // other must change with it to stay in step.
        val linkData = AnalyticsLinkData(
            moduleName = "saves onboarding",
            linkTitle = "get started",
            locUrl = "fnk:landing:universal saves onboarding",
            targetURL = "fnk:landing:save recipe from web",
            linkPosition = "0"
        )

        // Link data goes in first and page data second, the reverse of the page load. On any key
        // both share, the page value wins.
        val analyticsData = linkedMapOf<AnalyticsKey, String>()
        analyticsData.putAll(linkData.getAll())
        analyticsData.putAll(getOnboardingPageData().getAll())

        service.trackAction(action = AnalyticsAction.GetStarted, data = analyticsData)
    }

    fun trackOnboardingPageLoad() {
        val pageData = getOnboardingPageData()
        // Starts from the repository's default link data and replaces only its targetURL with this
        // page's name. All other default fields pass through unchanged.
        val linkData = repository.getDefaultLinkData().copy(targetURL = pageData.pageName)

        val analyticsData = linkedMapOf<AnalyticsKey, String>()
        analyticsData.putAll(pageData.getAll())
        analyticsData.putAll(linkData.getAll())

        service.trackState(state = AnalyticsState.PageLoad, data = analyticsData)
    }

    fun trackUnlockWithPremium() {

        val linkData = AnalyticsLinkData(
            moduleName = "saves onboarding",
            linkTitle = "unlock with premium",
            locUrl = "fnk:landing:universal saves onboarding",
            targetURL = "fnk:create-account:sign up",
            linkPosition = "0"
        )

        val analyticsData = linkedMapOf<AnalyticsKey, String>()
        analyticsData.putAll(linkData.getAll())
        analyticsData.putAll(getOnboardingPageData().getAll())

        service.trackAction(action = AnalyticsAction.UnlockWithPremium, data = analyticsData)
    }

}
