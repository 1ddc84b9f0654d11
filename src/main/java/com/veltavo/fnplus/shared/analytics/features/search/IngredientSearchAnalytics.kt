/*
 * Sends analytics for the ingredient search flow. Page data and link data come from the
 * IngredientSearch constant groups. Most events go through trackSearchEvent, which merges page
 * data with either the event's own link data or the repository default. It then sends a state for
 * page loads, or an action when one is given. The landing and suggestion page loads take a
 * separate path. They build String-keyed context maps and call trackPageLoad.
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

class IngredientSearchAnalytics(
    val service: AnalyticsService,
    val repository: AnalyticsRepository
) {

    /**
     * Arguments are passed by position, so their order must match the AnalyticsLinkData
     * constructor: module, title, location, target, position.
     */
    fun buildActionLinkData(data: AnalyticsConstants.IngredientSearch.ActionLinkData) =
        AnalyticsLinkData(
            data.moduleName,
            data.linkTitle,
            data.locationUrl,
            data.targetURL,
            data.linkPosition
        )

    fun getLandingPageData(): AnalyticsPageData = AnalyticsPageData(
        AnalyticsConstants.LandingPage.PageData.IngredientSearchLanding.ContentSiteSection.value,
        AnalyticsConstants.LandingPage.PageData.IngredientSearchLanding.ContentSubSection.value,
        AnalyticsConstants.ContentPageType.IngredientSearchLanding.value,
        AnalyticsConstants.LandingPage.PageData.IngredientSearchLanding.PageName.value
    )

    /**
     * This also copies by position and must follow the AnalyticsPageData parameter order.
     */
    fun getPageData(data: AnalyticsConstants.IngredientSearch.PageData): AnalyticsPageData =
        AnalyticsPageData(
            data.contentSiteSection,
            data.contentSubSection,
            data.contentPageType,
            data.pageName
        )

    /**
     * Two sends happen here. First the tapped suggestion is recorded as a link whose title is the
     * ingredient name. Then a page load for the AddIngredient page is sent with context-data maps.
     */
    fun trackIngredientSuggestion(ingredientName: String) {
        val analyticsData = linkedMapOf<String, String>()
        val pageData = getPageData(AnalyticsConstants.IngredientSearch.PageData.AddIngredient)
        repository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.SuggestedIngredients.value,
                linkTitle = ingredientName,
                locUrl = pageData.pageName
            )
        )
        // Track just default data and page data.
        analyticsData.putAll(repository.getDefaultLinkData().getContextData())
        analyticsData.putAll(pageData.getContextData())
        service.trackPageLoad(AnalyticsAction.PageLoad.value, data = analyticsData)

    }

    /**
     * There are three outcomes. If isPageLoad is true, trackState is sent with the given state, or
     * EMPTY when it is null, and action is ignored. Otherwise, if action is set, trackAction is
     * sent. Otherwise nothing is sent. For example, trackClearAllIngredientFilters has isPageLoad
     * false and a non-null action, so it sends that action with an empty page name.
     */
    fun trackSearchEvent(
        data: AnalyticsConstants.IngredientSearch.PageData,
        actionLinkData: AnalyticsConstants.IngredientSearch.ActionLinkData? = null,
        state: AnalyticsState? = null,
        action: AnalyticsAction? = null,
        isPageLoad: Boolean = false
    ) {
        val analyticsData = linkedMapOf<AnalyticsKey, String>()
        // The page name is filled in only for page loads. Action events carry the section,
        // subsection and page type but leave the name empty.
        val pageData = AnalyticsPageData(
            data.contentSiteSection,
            data.contentSubSection,
            data.contentPageType,
            if (isPageLoad) {
                data.pageName
            } else {
                ""
            }
        )
        // With no actionLinkData, the repository default is used, so a page load carries whatever
        // link the repository last holds as default.
        val linkData =
            actionLinkData?.let { buildActionLinkData(it) } ?: repository.getDefaultLinkData()

        analyticsData.putAll(pageData.getAll())
        analyticsData.putAll(linkData.getAll())

        if (isPageLoad) {
            service.trackState(state ?: AnalyticsState.EMPTY, data = analyticsData)
        } else if (action != null) {
            service.trackAction(action, data = analyticsData)
        }

    }

    fun trackLandingPageLoad() {
        val analyticsData = linkedMapOf<String, String>()
        analyticsData.putAll(repository.getDefaultLinkData().getContextData())
        analyticsData.putAll(getLandingPageData().getContextData())

        service.trackPageLoad(AnalyticsAction.PageLoad.value, analyticsData)
    }

    fun trackSearchPageLoad() {
        trackSearchEvent(
            data = AnalyticsConstants.IngredientSearch.PageData.SearchIngredient,
            isPageLoad = true
        )
    }

    fun trackClearAllIngredientFilters() {
        trackSearchEvent(
            data = AnalyticsConstants.IngredientSearch.PageData.SearchIngredient,
            actionLinkData = AnalyticsConstants.IngredientSearch.ActionLinkData.ClearAllSelectedIngredientsAction,
            action = AnalyticsAction.TapClearAllIngredientFilters
        )
    }

    fun trackAddIngredientPageLoad() {
        trackSearchEvent(
            data = AnalyticsConstants.IngredientSearch.PageData.AddIngredient,
            isPageLoad = true
        )
    }

    /**
     * This records only the link, with no page data and no state or action.
     */
    fun trackAddIngredientTap() {
        repository.trackLink(
            buildActionLinkData(AnalyticsConstants.IngredientSearch.ActionLinkData.AddIngredientAction)
        )
    }

    fun trackAddIngredientBack() {
        trackSearchEvent(
            data = AnalyticsConstants.IngredientSearch.PageData.AddIngredient,
            actionLinkData = AnalyticsConstants.IngredientSearch.ActionLinkData.AddIngredientBackAction,
            state = AnalyticsState.EMPTY,
            isPageLoad = true
        )
    }

    fun trackAddIngredientPick() {
        trackSearchEvent(
            data = AnalyticsConstants.IngredientSearch.PageData.AddIngredient,
            actionLinkData = AnalyticsConstants.IngredientSearch.ActionLinkData.AddIngredientPickAction,
            isPageLoad = true
        )
    }

    fun trackRemoveSuggestedIngredient() {
        trackSearchEvent(
            data = AnalyticsConstants.IngredientSearch.PageData.AddIngredient,
            actionLinkData = AnalyticsConstants.IngredientSearch.ActionLinkData.RemoveSelectedIngredientAction,
            state = AnalyticsState.EMPTY,
            action = AnalyticsAction.TapRemoveSuggestedIngredientFilter
        )
    }

    fun trackSeeRecipesTap() {
        trackSearchEvent(
            data = AnalyticsConstants.IngredientSearch.PageData.SearchIngredient,
            actionLinkData = AnalyticsConstants.IngredientSearch.ActionLinkData.SeeRecipesTapAction,
            isPageLoad = true
        )
    }
}
