/*
 * Records analytics for recipes pasted into a meal plan from the web. It covers the imported
 * recipe's detail and edit views, the paste dialog, the paste outcome, and the links leading to or
 * from an imported recipe. View methods merge the repository's current link data with page data
 * built inline, add a content tag on the recipe pages, and send a PageLoad state. Paste outcomes
 * go straight to the service as actions that share one payload, and the remaining clicks are
 * passed to the repository's trackLinkClick. No state is kept between calls.
 */
package com.veltavo.fnplus.shared.analytics.features.mealplanning

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentPageType
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LocURL
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.Tags
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class ImportedRecipeAnalytics(
    private val analyticsService: AnalyticsService,
    private val analyticsLinkDataRepository: AnalyticsRepository,
) {
    fun trackImportedRecipeView() {
        val analyticsLinkData = analyticsLinkDataRepository.getLinkData()
        val pageName = PageName.ImportedMealPlanRecipe.value
        val pageData = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.MealPlan.value,
            "",
            contentPageType = ContentPageType.RecipeDetail.value,
            pageName = pageName,
        )
        val mapOfData = mutableMapOf<AnalyticsKey, String>()
        // Page data is merged first and link data second, so link values win on any key both maps
        // share. The content tag is written after both merges, so it always replaces any
        // ContentTags either map carried.
        mapOfData.putAll(pageData.analyticsMap)
        mapOfData.putAll(analyticsLinkData.analyticsMap)
        // The content tag template carries a placeholder for the recipe type
        mapOfData[AnalyticsKey.ContentTags] = Tags.ContentTag.value.replace("PLACEHOLDER", "imported-recipe")
        analyticsService.trackState(AnalyticsState.PageLoad, mapOfData)
    }

    fun trackEditImportedRecipeView() {
        val analyticsLinkData = analyticsLinkDataRepository.getLinkData()
        val pageName = PageName.MealPLanEditImportedRecipe.value
        val pageData = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.MealPlan.value,
            contentPageType = ContentPageType.EditRecipeDetail.value,
            pageName = pageName,
        )

        val mapOfData = mutableMapOf<AnalyticsKey, String>()
        // Here the merge order is the reverse of the detail view, so page values win over link
        // values on shared keys. The AnalyticsPageData call also passes no second argument.
        mapOfData.putAll(analyticsLinkData.analyticsMap)
        mapOfData.putAll(pageData.analyticsMap)
        // String.replace swaps every occurrence of the marker; if the template does not contain
        // it, the tag is sent unchanged.
        mapOfData[AnalyticsKey.ContentTags] = Tags.ContentTag.value.replace("PLACEHOLDER", "imported-recipe")
        analyticsService.trackState(AnalyticsState.PageLoad, mapOfData)
    }

    fun trackImportedRecipePasteFailed() {
        // This payload is identical, field for field, to the one in
        // trackImportedRecipePasteSucceeded, so only the action passed to trackAction tells the
        // two outcomes apart.
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.ImportedRecipePaste.value,
            linkTitle = LinkTitle.PasteFromWeb.value,
            locUrl = LocURL.PasteFromWebMealPlan.value,
            targetURL = TargetURL.OnPageInteraction.value,
        )
        analyticsService.trackAction(AnalyticsAction.ImportedRecipeUnsuccessfully, linkData.analyticsMap)
    }

    fun trackImportedRecipePasteSucceeded() {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.ImportedRecipePaste.value,
            linkTitle = LinkTitle.PasteFromWeb.value,
            locUrl = LocURL.PasteFromWebMealPlan.value,
            targetURL = TargetURL.OnPageInteraction.value,
        )
        analyticsService.trackAction(AnalyticsAction.ImportedRecipeSuccessfully, linkData.analyticsMap)
    }

    fun trackPasteFromWebDialogView() {
        val pageName = PageName.PasteFromWeb.value
        val mapOfData = mutableMapOf<AnalyticsKey, String>()
        val analyticsLinkData = analyticsLinkDataRepository.getLinkData()
        val pageData = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.MealPlan.value,
            contentPageType = ContentPageType.PasteFromWebDialog.value,
            pageName = pageName,
        )
        // Page data goes in before link data, so link values win on shared keys. Unlike the recipe
        // views, no content tag is set for the dialog.
        mapOfData.putAll(pageData.analyticsMap)
        mapOfData.putAll(analyticsLinkData.analyticsMap)
        analyticsService.trackState(AnalyticsState.PageLoad, mapOfData)
    }

    /**
     * The card click and the save-and-add click share the ImportedMealPlanRecipe target. They
     * differ in module, title and location.
     */
    fun trackExternalRecipeCardClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.MealPlanNoDash.value,
                linkTitle = LinkTitle.ExternalRecipeCard.value,
                locUrl = LocURL.MyMealPlan.value,
                targetURL = TargetURL.ImportedMealPlanRecipe.value,
            ),
        )
    }

    fun trackSaveAndAddImportedRecipeClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.EditRecipe.value,
                linkTitle = LinkTitle.SaveAndAddRecipeFromWeb.value,
                locUrl = LocURL.SaveAndAddToMealPlanImportedRecipe.value,
                targetURL = TargetURL.ImportedMealPlanRecipe.value,
            ),
        )
    }

    /**
     * The two snack-bar clicks share module and location. They differ only in link title and in
     * target: the meal plan here, the saves drawer in trackSavesSnackBarClick.
     */
    fun trackMealPlanSnackBarClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.MealPlanSnackBar.value,
                linkTitle = LinkTitle.MealPlan.value,
                locUrl = LocURL.ImportedMealPlanRecipe.value,
                targetURL = TargetURL.MyMealPlan.value,
            ),
        )
    }

    fun trackSavesSnackBarClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.MealPlanSnackBar.value,
                linkTitle = LinkTitle.Saves.value,
                locUrl = LocURL.ImportedMealPlanRecipe.value,
                targetURL = TargetURL.SavesDrawer.value,
            ),
        )
    }
}
