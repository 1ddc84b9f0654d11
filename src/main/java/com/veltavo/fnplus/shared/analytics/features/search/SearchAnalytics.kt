/*
 * Records search analytics in two ways that work with the shared AnalyticsRepository. The staging
 * methods (trackLink, clearFilters, openFilters, applyFilters, trackBack, trackSearchLanding,
 * trackSearchPage) only update the repository's link data, and trackPage only updates its page
 * name; none of them sends anything. The sending methods build String-keyed maps from link data
 * and page data and pass them to trackLegacyAction or trackLegacyEvent, or they send keyed link
 * values through trackStateWithKeys. trackPageLoad sends whatever link data was staged last, so
 * staging has to come first. Maps are filled in a fixed order, so on a shared key the entry added
 * later is the one sent.
 */
package com.veltavo.fnplus.shared.analytics.features.search

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class SearchAnalytics internal constructor(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository
) {

    /**
     * Reads the repository when called, so the result reflects the most recent staging call.
     */
    fun getLinkData() = analyticsRepository.currentLinkData()

    /**
     * Built from constants; the cancel, page-load and recipe-toggle calls merge it in last.
     */
    private fun createLandingPageData() = AnalyticsPageData(
        pageName = AnalyticsConstants.LandingPage.PageData.Search.PageName.value,
        contentPageType = AnalyticsConstants.LandingPage.PageData.Search.ContentPageType.value,
        contentSiteSection = AnalyticsConstants.LandingPage.PageData.Search.ContentSiteSection.value
    )

    /**
     * For example, "recipes" gives pageURL "filter recipes" and contentSiteSection
     * "fnk:search-results recipes".
     */
    private fun createSearchResultsPageData(pageName: String): AnalyticsPageData =
        AnalyticsPageData(
            pageName = pageName,
            pageURL = "filter $pageName",
            contentPageType = AnalyticsConstants.ContentPageType.SearchResults.value,
            contentSiteSection = "fnk:search-results $pageName"
        )

    /**
     * Replaces the staged link without sending it.
     */
    fun trackLink(linkData: AnalyticsLinkData) {
        analyticsRepository.updateLinkData(
            link = linkData
        )
    }

    fun trackPage(pageName: String) {
        analyticsRepository.updatePageName(pageName)
    }

    /**
     * Stages a cancel-filters tap with fixed values.
     */
    fun clearFilters() {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Fields.FilterOptions.value,
                linkTitle = AnalyticsConstants.Search.Fields.CancelFilters.value,
                targetURL = AnalyticsConstants.Search.Fields.FilterOptions.value,
                page = AnalyticsConstants.Search.TargetURL.OnPageInteraction.value,
                linkTrackVars = "0"
            )
        )
    }

    /**
     * The caller's page name becomes targetURL, and page is fixed to the filter-options value.
     */
    fun openFilters(pageName: String) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Fields.Filters.value,
                linkTitle = AnalyticsConstants.Search.Fields.OpenFilters.value,
                targetURL = pageName,
                page = AnalyticsConstants.Search.Fields.FilterOptions.value,
                linkTrackVars = "0"
            )
        )
    }

    /**
     * The caller's page name goes into page this time, and linkTrackVars is "1", where the other
     * filter calls use "0".
     */
    fun applyFilters(pageName: String) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Fields.FilterOptions.value,
                linkTitle = AnalyticsConstants.Search.Fields.ApplyFilters.value,
                targetURL = AnalyticsConstants.Search.Fields.FilterOptions.value,
                page = pageName,
                linkTrackVars = "1"
            )
        )
    }

    /**
     * Uses the show-details back constants for the link name and title.
     */
    fun trackBack(pageName: String) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.ShowsDetails.Module.Back.value,
                linkTitle = AnalyticsConstants.ShowsDetails.LinkTitle.Back.value,
                targetURL = pageName,
                linkTrackVars = "0"
            )
        )
    }

    /**
     * Sent at once as a legacy action; the repository is neither read nor updated.
     */
    fun trackCancelSearch(isLandingPageTrendingSearchTermsVisible: Boolean) {
        val analyticsMap = mutableMapOf<String, String?>()

        // Hidden trending terms still set this key, with an empty string instead of being left
        // out.
        analyticsMap[AnalyticsKey.ModulePresenceName.getValue()] =
            if (isLandingPageTrendingSearchTermsVisible) {
                AnalyticsConstants.Search.Fields.TrendingSearchTerms.value
            } else {
                ""
            }

        // Added after the module-presence entry, so a context key with the same string would
        // replace that value.
        analyticsMap.putAll(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Module.Cancel.value,
                linkTitle = AnalyticsConstants.Search.Module.Cancel.value,
                targetURL = AnalyticsConstants.LandingPage.PageData.Search.PageName.value,
                linkTrackVars = "0"
            ).toContextData()
        )
        // Landing page data goes in last, so its entries win over link entries on any shared key.
        analyticsMap.putAll(createLandingPageData().toContextData())
        analyticsService.trackLegacyAction(
            action = AnalyticsAction.ClickCancel.value,
            data = analyticsMap
        )
    }

    /**
     * Forwards the caller's action name and map unchanged as a legacy action.
     */
    fun trackSearchAction(action: String, data: Map<String, Any?>) {
        analyticsService.trackLegacyAction(
            action = action,
            data = data
        )
    }

    /**
     * Also forwards unchanged through trackLegacyAction.
     */
    fun trackSearchEvent(action: String, data: Map<String, Any?>) {
        analyticsService.trackLegacyAction(
            action = action,
            data = data
        )
    }

    /**
     * Forwards a HashMap unchanged as a legacy action.
     */
    fun trackSearchInteraction(action: String, data: HashMap<String, Any?>) {
        analyticsService.trackLegacyAction(
            action = action,
            data = data
        )
    }

    /**
     * Keeps every other field of the staged link and replaces only linkTitle and targetURL before
     * storing it back.
     */
    fun trackSearchLanding() {
        analyticsRepository.updateLinkData(
            analyticsRepository.currentLinkData().copy(
                linkTitle = AnalyticsConstants.Search.Module.SearchLanding.value,
                targetURL = AnalyticsConstants.LandingPage.PageData.Search.PageName.value
            )
        )
    }

    /**
     * Replaces only targetURL in the staged link.
     */
    fun trackSearchPage(pageName: String) {
        analyticsRepository.updateLinkData(
            analyticsRepository.currentLinkData().copy(
                targetURL = pageName
            )
        )
    }

    /**
     * Sends the staged link data as it stands and does not update the repository, so link data
     * staged by trackSearchLanding or trackSearchPage is reported here.
     */
    fun trackPageLoad(isLandingPageTrendingSearchTermsVisible: Boolean) {
        val analyticsMap = mutableMapOf<String, String?>()
        val linkData = getLinkData()
        analyticsMap[AnalyticsKey.ModulePresenceName.getValue()] =
            if (isLandingPageTrendingSearchTermsVisible) {
                AnalyticsConstants.Search.Fields.TrendingSearchTerms.value
            } else {
                ""
            }
        analyticsMap.putAll(linkData.toContextData())
        analyticsMap.putAll(
            createLandingPageData().toContextData()
        )
        analyticsService.trackLegacyEvent(
            action = AnalyticsAction.PageLoad.value,
            data = analyticsMap
        )
    }

    /**
     * Forwards the state name as the action of a legacy event.
     */
    fun trackState(state: String, data: Map<String, Any?>) {
        analyticsService.trackLegacyEvent(
            action = state,
            data = data
        )
    }

    /**
     * A filter page load, sent like [trackState] under the given state name.
     */
    fun trackFilterState(state: String, data: Map<String, Any?>) = trackState(state, data)

    /**
     * Stages first and then reads the link back from the repository to send. Only link keys are
     * sent, with no page keys, and the staged link remains for later calls.
     */
    fun trackRecentIngredient(selectedText: String) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.ModuleName.RecentIngredients.value,
                linkTitle = selectedText,
                targetURL = AnalyticsConstants.LandingPage.PageData.Search.PageName.value
            )
        )
        analyticsService.trackStateWithKeys(
            state = AnalyticsState.PageLoad,
            additionalValues = analyticsRepository.currentLinkData().linkKeyValues()
        )
    }

    /**
     * Works the same way as trackRecentIngredient, under the trending-ingredients module name.
     */
    fun trackTrendingIngredient(selectedText: String) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.ModuleName.TrendingIngredients.value,
                linkTitle = selectedText,
                targetURL = AnalyticsConstants.LandingPage.PageData.Search.PageName.value
            )
        )
        analyticsService.trackStateWithKeys(
            state = AnalyticsState.PageLoad,
            additionalValues = analyticsRepository.currentLinkData().linkKeyValues()
        )
    }

    /**
     * For example, itemName "vegan" gives the suggested-filters title constant followed by
     * "[vegan]". tabName is the page name for the search-results page data.
     */
    fun trackSuggestedFilter(tabName: String, itemName: String) {
        val analyticsMap = mutableMapOf<String, String?>()

        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Module.SuggestedFilters.value,
                linkTitle = "${AnalyticsConstants.Search.LinkTitle.SuggestedFilters.value}[$itemName]"
            )
        )

        analyticsMap.putAll(
            analyticsRepository.currentLinkData().toContextData()
        )

        analyticsMap.putAll(
            createSearchResultsPageData(
                pageName = tabName
            ).toContextData()
        )

        analyticsService.trackLegacyEvent(
            action = AnalyticsAction.PageLoad.value,
            data = analyticsMap
        )
    }

    /**
     * Sent at once and not staged. The link points at the recipes page name, but the page data
     * merged in is the landing page data.
     */
    fun trackRecipeToggle(toggleName: String, isOn: Boolean) {
        val analyticsMap = mutableMapOf<String, String?>()

        analyticsMap.putAll(
            AnalyticsLinkData(
                linkName = AnalyticsConstants.Search.Module.RecipeResultsToggle.value,
                linkTitle = "$toggleName toggle",
                targetURL = AnalyticsConstants.Search.PageData.Recipes.PageName.value,
                page = AnalyticsConstants.Search.TargetURL.OnPageInteraction.value
            ).toContextData()
        )

        analyticsMap.putAll(
            createLandingPageData().toContextData()
        )

        // For example, toggleName "video" with isOn true appends " video on" to the click-toggle
        // constant.
        analyticsService.trackLegacyAction(
            action = AnalyticsConstants.Search.Action.ClickToggle.value + " $toggleName ${if (isOn) "on" else "off"}",
            data = analyticsMap
        )
    }
}
