/*
 * Sends analytics for the search-by-ingredient landing screen. The page load merges the
 * repository's default link data with fixed landing page data into a String-keyed map and calls
 * trackPageLoad. Ingredient taps record only a link through the repository, titled with the
 * ingredient name.
 */
package com.veltavo.fnplus.shared.analytics.features.search

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class SearchByIngredientAnalytics(
    val service: AnalyticsService,
    val repository: AnalyticsRepository
) {

    fun getSearchByIngredientPageData(): AnalyticsPageData = AnalyticsPageData(
        contentSiteSection = AnalyticsConstants.LandingPage.PageData.SearchByIngredientLanding.ContentSiteSection.value,
        contentSubSection = AnalyticsConstants.LandingPage.PageData.SearchByIngredientLanding.ContentSubSection.value,
        pageName = AnalyticsConstants.LandingPage.PageData.SearchByIngredientLanding.PageName.value,
        contentPageType = AnalyticsConstants.ContentPageType.SearchByIngredientLanding.value
    )

    fun trackSearchByIngredientPageLoad(){
        val analyticsData = linkedMapOf<String, String>()
        val pageData = getSearchByIngredientPageData()

        // Default link data goes first and page data second. On a key both share, the page value
        // is kept.
        analyticsData.putAll(repository.getDefaultLinkData().getContextData())
        analyticsData.putAll(pageData.getContextData())

        service.trackPageLoad(AnalyticsAction.PageLoad.value, analyticsData)
    }


    /**
     * Featured and standard taps differ only in module name and locUrl. Neither sets targetURL or
     * linkPosition, so both keep whatever defaults AnalyticsLinkData assigns.
     */
    fun trackFeaturedIngredientTap(ingredient: String){
        repository.trackLink(
            linkData = AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.IngredientSearchFeatured.value,
                linkTitle = ingredient,
                locUrl = AnalyticsConstants.LocURL.IngredientSearchFeature.value
            )
        )
    }

    fun trackStandardIngredientTap(ingredient: String){
        repository.trackLink(
            linkData = AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.IngredientSearchStandard.value,
                linkTitle = ingredient,
                locUrl = AnalyticsConstants.LocURL.IngredientSearchLanding.value
            )
        )
    }

}
