/*
 * Records analytics for the overlay that adds saved recipes to a meal plan. The click is sent as
 * an action straight to the AnalyticsService. The view merges the repository's current link data
 * with this overlay's page data and sends the result as a state. The page-data builder is public
 * and also feeds the view tracker, so both report the same section, page type and page name.
 * Neither method keeps state between calls.
 */
package com.veltavo.fnplus.shared.analytics.features.mealplanning

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentPageType
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LocURL
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class AddRecipesFromSavesAnalytics(
    private val analyticsService: AnalyticsService,
    private val analyticsLinkDataRepository: AnalyticsRepository,
) {
    /**
     * Builds the page fields that trackAddRecipesFromSavesView merges in. The second argument is
     * passed by position between named ones.
     */
    fun buildAddRecipesFromSavesPageData(): AnalyticsPageData {
        return AnalyticsPageData(
            contentSiteSection = ContentSiteSection.MealPlan.value,
            "",
            contentPageType = ContentPageType.AddRecipesFromSavesOverlay.value,
            pageName = PageName.AddRecipeFromSaves.value,
        )
    }

    fun trackAddSavedRecipesToMealPlanClick() {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.MealPlanNoDash.value,
            linkTitle = LinkTitle.AddSavedRecipesToMealPlan.value,
            locUrl = LocURL.AddRecipeFromSaves.value,
        )
        // Goes through the service's trackAction, not the repository's trackLinkClick, so this
        // event carries the link map as its whole payload.
        analyticsService.trackAction(
            action = AnalyticsAction.MealPlanAddRecipeFromSaves,
            data = linkData.analyticsMap,
        )
    }

    fun trackAddRecipesFromSavesView() {
        val mapOfData = mutableMapOf<AnalyticsKey, String>()
        val analyticsLinkData = analyticsLinkDataRepository.getLinkData()
        val pageData = buildAddRecipesFromSavesPageData()
        // Order matters here. Page data is merged after link data, so page values replace link
        // values on any shared key. The TargetURL set below then overrides whatever either map
        // held for that key.
        mapOfData.putAll(analyticsLinkData.analyticsMap)
        mapOfData.putAll(pageData.analyticsMap)
        mapOfData[AnalyticsKey.TargetURL] = TargetURL.AddRecipeFromSaves.value
        analyticsService.trackState(AnalyticsState.EMPTY, mapOfData)
    }
}
