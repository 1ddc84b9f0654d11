/*
 * Records analytics for recipes the user writes into a meal plan, following the same pattern as
 * the imported-recipe tracker but with its own page names, locations and content tag. The detail
 * and edit views merge the repository's current link data with inline page data, stamp the
 * user-recipe content tag, and send a PageLoad state through the service. Each click method builds
 * an AnalyticsLinkData and passes it to the repository's trackLinkClick. Nothing is stored between
 * calls.
 */
package com.veltavo.fnplus.shared.analytics.features.mealplanning

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentPageType
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LocURL
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.MealPlanning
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

class PersonalRecipeAnalytics(
    private val analyticsService: AnalyticsService,
    private val analyticsLinkDataRepository: AnalyticsRepository,
) {
    fun trackPersonalRecipeView() {
        val analyticsLinkData = analyticsLinkDataRepository.getLinkData()
        val pageName = PageName.PersonalMealPlanRecipe.value
        val pageData = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.MealPlan.value,
            "",
            contentPageType = ContentPageType.RecipeDetail.value,
            pageName = pageName,
        )
        val mapOfData = mutableMapOf<AnalyticsKey, String>()
        // Page data is merged first, so link values win on any key both maps hold. ContentTags is
        // written after both merges, so it always carries the user-recipe tag.
        mapOfData.putAll(pageData.analyticsMap)
        mapOfData.putAll(analyticsLinkData.analyticsMap)
        // The content tag template carries a placeholder for the recipe type
        mapOfData[AnalyticsKey.ContentTags] = Tags.ContentTag.value.replace("PLACEHOLDER", "fn-user-recipe")
        analyticsService.trackState(AnalyticsState.PageLoad, mapOfData)
    }

    fun trackEditPersonalRecipeView() {
        val mapOfData = mutableMapOf<AnalyticsKey, String>()
        val analyticsLinkData = analyticsLinkDataRepository.getLinkData()
        val pageName = PageName.PersonalMealPlanRecipeEdit.value
        val pageData = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.MealPlan.value,
            "",
            contentPageType = ContentPageType.EditRecipeDetail.value,
            pageName = pageName,
        )
        // Same order as the detail view: link data overrides page data on shared keys, then the
        // tag is written last.
        mapOfData.putAll(pageData.analyticsMap)
        mapOfData.putAll(analyticsLinkData.analyticsMap)
        mapOfData[AnalyticsKey.ContentTags] = Tags.ContentTag.value.replace("PLACEHOLDER", "fn-user-recipe")
        analyticsService.trackState(AnalyticsState.PageLoad, mapOfData)
    }

    /**
     * Shares its target, the personal recipe page, with the save-and-add click but is reported
     * from the MyMealPlan location under the meal-plan module.
     */
    fun trackUserRecipeCardClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.MealPlanNoDash.value,
                linkTitle = LinkTitle.UserRecipeCard.value,
                locUrl = LocURL.MyMealPlan.value,
                targetURL = TargetURL.PersonalMealPlanRecipe.value,
            ),
        )
    }

    /**
     * Reported under the EditRecipe module from the personal save-and-add location, and points at
     * the personal recipe page.
     */
    fun trackSaveAndAddRecipeClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.EditRecipe.value,
                linkTitle = LinkTitle.SaveAndAddRecipe.value,
                locUrl = LocURL.SaveAndAddToMealPlanPersonalRecipe.value,
                targetURL = TargetURL.PersonalMealPlanRecipe.value,
            ),
        )
    }

    /**
     * The target here is taken from MealPlanning.PageData.PageName rather than TargetURL, so a
     * page-name value fills the target field.
     */
    fun trackPersonalMealPlanSnackBarClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.MealPlanSnackBar.value,
                linkTitle = LinkTitle.MealPlan.value,
                locUrl = LocURL.FNUserRecipe.value,
                targetURL = MealPlanning.PageData.PageName.MyMealPlan.value,
            ),
        )
    }

    /**
     * Shares module, location and target with the meal-plan snack-bar click above; only the link
     * title differs.
     */
    fun trackSavesSnackBarClick() {
        analyticsLinkDataRepository.trackLinkClick(
            data = AnalyticsLinkData(
                moduleName = ModuleName.MealPlanSnackBar.value,
                linkTitle = LinkTitle.Saves.value,
                locUrl = LocURL.FNUserRecipe.value,
                targetURL = MealPlanning.PageData.PageName.MyMealPlan.value,
            ),
        )
    }
}
