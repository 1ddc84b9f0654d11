/*
 * Records analytics for the add-to-meal-plan drawer and the entry points inside it. The drawer
 * view merges the repository's current link data with page data built inline and sends it through
 * the AnalyticsService as an EMPTY state. Each click method instead builds an AnalyticsLinkData
 * and hands it to the repository's trackLinkClick. Module, title and location are fixed in every
 * click except the CTA, whose location comes from the caller. None of the methods hold state, so
 * they can be called in any order.
 */
package com.veltavo.fnplus.shared.analytics.features.mealplanning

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

class AddToMealPlanAnalytics(
    private val analyticsService: AnalyticsService,
    private val analyticsLinkDataRepository: AnalyticsRepository,
) {

    /**
     * Link data is read at the moment this runs, so the view reports whatever the repository
     * returns when it is called.
     */
    fun trackAddToMealPlanDrawerView() {
        val mapOfData = mutableMapOf<AnalyticsKey, String>()
        val analyticsLinkData = analyticsLinkDataRepository.getLinkData()
        val pageName = PageName.AddToMealPlanDrawer.value
        val pageData = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.MealPlan.value,
            "",
            contentPageType = ContentPageType.ExternalRecipeDrawer.value,
            pageName = pageName,
        )
        // Page data is merged second, so on any key present in both maps the drawer's page values
        // replace the link values.
        mapOfData.putAll(analyticsLinkData.analyticsMap)
        mapOfData.putAll(pageData.analyticsMap)
        analyticsService.trackState(AnalyticsState.EMPTY, mapOfData)
    }

    fun trackAddRecipeFromSavesClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.ExternalRecipeDrawer.value,
                linkTitle = LinkTitle.AddRecipeFromSaves.value,
                locUrl = LocURL.MyMealPlanAddToMP.value,
            ),
        )
    }

    fun trackAddNoteClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.ExternalRecipeDrawer.value,
                linkTitle = LinkTitle.AddNote.value,
                locUrl = LocURL.MyMealPlanAddToMP.value,
            ),
        )
    }

    /**
     * This is the only click here whose location comes from the caller, and it goes in unchanged.
     * It is also the only one that sets a target; the drawer clicks in this class leave targetURL
     * out.
     */
    fun trackAddMealPlanCtaClick(locURL: String) {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.MealPlan.value,
                linkTitle = LinkTitle.AddMealPlanCTA.value,
                locUrl = locURL,
                targetURL = TargetURL.AddToMealPlan.value,
            ),
        )
    }

    fun trackCreatePersonalRecipeClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.ExternalRecipeDrawer.value,
                linkTitle = LinkTitle.CreatePersonalRecipe.value,
                locUrl = LocURL.MyMealPlanAddToMP.value,
            ),
        )
    }

    /**
     * Unlike the drawer clicks, edit-note is reported under the MealPlan module with the
     * MyMealPlan location rather than the external-recipe drawer values.
     */
    fun trackEditNoteClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.MealPlan.value,
                linkTitle = LinkTitle.EditNote.value,
                locUrl = LocURL.MyMealPlan.value,
            ),
        )
    }

    fun trackPasteRecipeFromWebClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.ExternalRecipeDrawer.value,
                linkTitle = LinkTitle.PasteRecipeFromWeb.value,
                locUrl = LocURL.MyMealPlanAddToMP.value,
            ),
        )
    }
}
