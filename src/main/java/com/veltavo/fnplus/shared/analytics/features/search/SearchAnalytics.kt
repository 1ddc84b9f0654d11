package com.veltavo.fnplus.shared.analytics.features.search

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

/**
 * Records search-screen analytics. Some methods only stage link data in the repository for a later
 * state or action call to read; others send at once through the service.
 */
class SearchAnalytics internal constructor(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository
) {

    fun getLinkData() = analyticsRepository.currentLinkData()

    private fun createLandingPageData() = AnalyticsPageData(
        pageName = AnalyticsConstants.LandingPage.PageData.Search.ContentSiteSection.getValue(),
        contentPageType = AnalyticsConstants.LandingPage.PageData.Search.ContentPageType.getValue(),
        contentSiteSection = AnalyticsConstants.LandingPage.PageData.Search.PageName.getValue()
    )

    /**
     * Both pageURL and contentSiteSection come from the tab name. For example, "recipes" gives
     * pageURL "filter recipes" and contentSiteSection "fnk:search-results recipes".
     */
    private fun createSearchResultsPageData(pageName: String): AnalyticsPageData =
        AnalyticsPageData(
            pageName = pageName,
            pageURL = "filter $pageName",
            contentPageType = AnalyticsConstants.ContentPageType.SearchResults.value,
            contentSiteSection = "fnk:search-results $pageName"
        )

    /**
     * Only stages the link data. Nothing is sent until a later call reads currentLinkData().
     */
    fun trackLink(linkData: AnalyticsLinkData) {
        analyticsRepository.updateLinkData(
            linkData = linkData
        )
    }

    fun trackPage(pageName: String) {
        analyticsRepository.updatePageName(pageName)
    }

    /**
     * Replaces the whole staged link data, so any field not passed here takes the constructor
     * default rather than keeping its earlier value.
     */
    fun clearFilters() {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Fields.FilterOptions.getValue(),
                linkTitle = AnalyticsConstants.Search.Fields.CancelFilters.getValue(),
                targetURL = AnalyticsConstants.Search.Fields.FilterOptions.getValue(),
                contentSiteSection = AnalyticsConstants.Search.TargetURL.OnPageInteraction.value,
                linkTrackVars = "0"
            )
        )
    }

    fun openFilters(pageName: String) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Fields.Filters.getValue(),
                linkTitle = AnalyticsConstants.Search.Fields.OpenFilters.getValue(),
                targetURL = pageName,
                contentSiteSection = AnalyticsConstants.Search.Fields.FilterOptions.getValue(),
                linkTrackVars = "0"
            )
        )
    }

    /**
     * Unlike openFilters and clearFilters, this stages linkTrackVars as "1".
     */
    fun applyFilters(pageName: String) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Fields.FilterOptions.getValue(),
                linkTitle = AnalyticsConstants.Search.Fields.ApplyFilters.getValue(),
                targetURL = AnalyticsConstants.Search.Fields.FilterOptions.getValue(),
                contentSiteSection = pageName,
                linkTrackVars = "1"
            )
        )
    }

    fun trackBack(pageName: String) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.ShowsDetails.Module.Back.getValue(),
                linkTitle = AnalyticsConstants.ShowsDetails.LinkTitle.Back.value,
                targetURL = pageName,
                linkTrackVars = "0"
            )
        )
    }

    /**
     * Sent immediately as an action. Module presence is set to an empty string rather than left
     * out when trending terms are hidden, so the key is always in the map.
     */
    fun trackCancelSearch(isLandingPageTrendingSearchTermsVisible: Boolean) {
        val analyticsMap = mutableMapOf<String, String?>()

        analyticsMap[AnalyticsKey.ModulePresenceName.getValue()] =
            if (isLandingPageTrendingSearchTermsVisible) {
                AnalyticsConstants.Search.Fields.TrendingSearchTerms.getValue()
            } else {
                ""
            }

        // putAll overwrites existing keys, so if these link values or the page values below share
        // a key with an earlier entry, the later value wins.
        analyticsMap.putAll(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Module.Cancel.getValue(),
                linkTitle = AnalyticsConstants.Search.Module.Cancel.getValue(),
                targetURL = AnalyticsConstants.LandingPage.PageData.Search.PageName.getValue(),
                linkTrackVars = "0"
            ).linkValues()
        )
        analyticsMap.putAll(createLandingPageData().pageValues())
        analyticsService.trackAction(
            actionName = AnalyticsAction.ClickCancel.getValue(),
            additionalValues = analyticsMap
        )
    }

    /**
     * trackSearchAction, trackSearchEvent and trackSearchInteraction all pass the map through
     * unchanged as an action under the given name.
     */
    fun trackSearchAction(action: String, data: HashMap<String, Any?>) {
        analyticsService.trackAction(
            actionName = action,
            additionalValues = data
        )
    }

    fun trackSearchEvent(action: String, data: HashMap<String, Any?>) {
        analyticsService.trackAction(
            actionName = action,
            additionalValues = data
        )
    }

    fun trackSearchInteraction(action: String, data: HashMap<String, Any?>) {
        analyticsService.trackAction(
            actionName = action,
            additionalValues = data
        )
    }

    /**
     * Copies the current link data so fields staged earlier, such as linkTitle, survive. Only
     * linkName and destinationSite change.
     */
    fun trackSearchLanding() {
        analyticsRepository.updateLinkData(
            analyticsRepository.currentLinkData().copy(
                linkTitle = AnalyticsConstants.Search.Module.SearchLanding.getValue(),
                targetURL = AnalyticsConstants.LandingPage.PageData.Search.PageName.getValue()
            )
        )
    }

    fun trackSearchPage(pageName: String) {
        analyticsRepository.updateLinkData(
            analyticsRepository.currentLinkData().copy(
                targetURL = pageName
            )
        )
    }

    /**
     * Sends whatever link data earlier calls staged (trackLink, trackSearchLanding,
     * trackSearchPage and so on) together with the landing page data, as a page-load state.
     */
    fun trackPageLoad(isLandingPageTrendingSearchTermsVisible: Boolean) {
        val analyticsMap = mutableMapOf<String, String?>()
        val linkData = getLinkData()
        analyticsMap[AnalyticsKey.ModulePresenceName.getValue()] =
            if (isLandingPageTrendingSearchTermsVisible) {
                AnalyticsConstants.Search.Fields.TrendingSearchTerms.getValue()
            } else {
                ""
            }
        analyticsMap.putAll(linkData.linkValues())
        analyticsMap.putAll(
            createLandingPageData().pageValues()
        )
        analyticsService.trackState(
            state = AnalyticsAction.PageLoad.getValue(),
            additionalValues = analyticsMap
        )
    }

    fun trackState(state: String, data: HashMap<String, Any?>) {
        analyticsService.trackState(
            state = state,
            additionalValues = data
        )
    }

    /**
     * Stages the link data and then sends it straight away. The values sent are read back from the
     * repository rather than taken from the object built here.
     */
    fun trackRecentIngredient(selectedText: String) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.ModuleName.RecentIngredients.value,
                linkTitle = selectedText,
                targetURL = AnalyticsConstants.LandingPage.PageData.Search.PageName.getValue()
            )
        )
        analyticsService.trackStateWithKeys(
            state = AnalyticsState.PageLoad,
            analyticsMap = analyticsRepository.currentLinkData().linkKeyValues()
        )
    }

    fun trackTrendingIngredient(selectedText: String) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.ModuleName.TrendingIngredients.value,
                linkTitle = selectedText,
                targetURL = AnalyticsConstants.LandingPage.PageData.Search.PageName.getValue()
            )
        )
        analyticsService.trackStateWithKeys(
            state = AnalyticsState.PageLoad,
            analyticsMap = analyticsRepository.currentLinkData().linkKeyValues()
        )
    }

    /**
     * The item name is wrapped in brackets after the title prefix. For example, itemName "Vegan"
     * gives "<prefix>[Vegan]".
     */
    fun trackSuggestedFilter(tabName: String, itemName: String) {
        val analyticsMap = mutableMapOf<String, String?>()

        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Module.SuggestedFilters.getValue(),
                linkTitle = "${AnalyticsConstants.Search.LinkTitle.SuggestedFilters.value}[$itemName]"
            )
        )

        analyticsMap.putAll(
            analyticsRepository.currentLinkData().linkValues()
        )

        // Page data is built from the tab name, so the section becomes "fnk:search-results
        // <tabName>".
        analyticsMap.putAll(
            createSearchResultsPageData(
                pageName = tabName
            ).pageValues()
        )

        analyticsService.trackState(
            state = AnalyticsAction.PageLoad.getValue(),
            additionalValues = analyticsMap
        )
    }

    fun trackRecipeToggle(toggleName: String, isOn: Boolean) {
        val analyticsMap = mutableMapOf<String, String?>()

        analyticsMap.putAll(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Module.RecipeResultsToggle.getValue(),
                linkTitle = "$toggleName toggle",
                targetURL = AnalyticsConstants.Search.PageData.Recipes.PageName.getValue(),
                contentSiteSection = AnalyticsConstants.Search.TargetURL.OnPageInteraction.value
            ).linkValues()
        )

        analyticsMap.putAll(
            createLandingPageData().pageValues()
        )

        // The action name is built from the toggle state. For example, toggleName "Quick" with
        // isOn true gives "<ClickToggle> Quick on", and the linkTitle above is "Quick toggle".
        analyticsService.trackAction(
            actionName = AnalyticsConstants.Search.Action.ClickToggle.getValue() + " $toggleName ${if (isOn) "on" else "off"}",
            additionalValues = analyticsMap
        )
    }
}
