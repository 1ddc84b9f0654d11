/*
 * Sends analytics events for a recipe screen: a save or unsave toggle, a page load, and a swipe to
 * a recipe tile. Each tracking method builds page data through buildPageData and link data for the
 * event. It wraps both with the recipe in a RecipeDetailsAnalyticsProvider and sends that
 * provider's data() to the AnalyticsService. A page load goes out as a state and the other two
 * events go out as actions. The page-load event reuses the link data held in the
 * AnalyticsRepository, so it sends nothing until that repository holds a link.
 */
package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.Action
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * Both collaborators are supplied by the caller and are public vals. The tracker keeps no state of
 * its own between calls.
 */
class RecipeAnalyticsTracker2 (
    val analyticsService: AnalyticsService,
    val analyticsRepository: AnalyticsRepository
) {
    /**
     * The page name is the Recipes PageName template with every "PLACEHOLDER" replaced by the name
     * of the recipe's first item. For example, a first item named "Tacos" puts "Tacos" where
     * "PLACEHOLDER" stood. If items is null or empty, or that name is null, the placeholder
     * becomes "". The other three page-data values are fixed constants.
     */
    fun buildPageData(recipe: CollectionItem) : AnalyticsPageData {
        val pageName = AnalyticsConstants.ClassDetails.PageData.Recipes.PageName.value
            .replace("PLACEHOLDER", recipe.items?.firstOrNull()?.name ?: "")
        return AnalyticsPageData(
            AnalyticsConstants.ClassDetails.PageData.Recipes.ContentSiteSection.value,
            AnalyticsConstants.ClassDetails.PageData.Recipes.ContentSubSection.value,
            AnalyticsConstants.ClassDetails.PageData.Recipes.ContentPageType.value,
            pageName
        )
    }

    /**
     * A null recipe sends nothing. Otherwise save picks the SaveRecipe action and false picks
     * UnSaveRecipe.
     */
    fun trackSaveToggle(recipe: CollectionItem?, save: Boolean) {
        if (recipe != null) {
            val action = if (save)
                Action.SaveRecipe.value
             else
                Action.UnSaveRecipe.value
            // When saving, the module is LiveClassRecipe, locUrl is the page-name template filled
            // with recipe.title, and targetURL is the SaveRecipe target constant. When unsaving,
            // the module is SavesDialogue and the locUrl and targetURL values trade places. The
            // title filled in here comes from recipe.title, while buildPageData uses the first
            // item's name.
            val link = AnalyticsLinkData(
                moduleName = if(save)Module.LiveClassRecipe.value else Module.SavesDialogue.value,
                linkTitle = if(save)LinkTitle.SaveRecipe.value else LinkTitle.UnSaveRecipe.value,
                locUrl = if(save)AnalyticsConstants.ClassDetails.PageData.Recipes.PageName.value.replace("PLACEHOLDER", recipe.title ?: "")
                            else AnalyticsConstants.RecipeDetails.TargetURL.SaveRecipe.value,
                targetURL = if(save)AnalyticsConstants.RecipeDetails.TargetURL.SaveRecipe.value else
                            AnalyticsConstants.ClassDetails.PageData.Recipes.PageName.value.replace("PLACEHOLDER", recipe.title ?: ""),
                linkPosition = "0"
            )
            // The same action string goes both into the provider and into sendAction.
            val recipeAnalytics = RecipeDetailsAnalyticsProvider(buildPageData(recipe), link, action, recipe)
            analyticsService.sendAction(
                action = action,
                data = recipeAnalytics.data()
            )
        }
    }

    /**
     * Nothing is sent when recipe is null or when the repository has no linkData.
     */
    fun trackPageLoad(recipe: CollectionItem?) {
        if (recipe != null) {
            // copy keeps every other field of the stored link and replaces only targetURL, which
            // is set to this recipe's page name.
            analyticsRepository.linkData?.let { baseLink ->
                val link = baseLink.copy(
                    targetURL = buildPageData(recipe).pageName
                )
                // PageLoad is used as both the state and the provider's action. buildPageData is
                // called again here and builds equal page data.
                analyticsService.sendState(
                    state = AnalyticsState.PageLoad.value,
                    data = RecipeDetailsAnalyticsProvider(
                        pageData = buildPageData(recipe),
                        link = link,
                        action = AnalyticsState.PageLoad.value,
                        recipe = recipe
                    ).data()
                )
            }
        }
    }

    /**
     * recipeIndex must lie in 0 until items.size, or recipes[recipeIndex] throws
     * IndexOutOfBoundsException. When items is null, nothing is sent.
     */
    fun trackRecipeTileSwipe(recipe: CollectionItem?, recipeIndex : Int) {
        if (recipe != null) {
            recipe.items?.let { recipes->
                val recipeAnalytics = RecipeDetailsAnalyticsProvider(
                    pageData = buildPageData(recipe),
                    link = AnalyticsLinkData(
                        moduleName = Module.LiveClassRecipeTiles.value,
                        linkTitle = LinkTitle.LoadRecipeTile.value,
                        locUrl = AnalyticsConstants.ClassDetails.PageData.Recipes.PageName.value.replace(
                            "PLACEHOLDER",
                            recipe.title ?: ""
                        ),
                        targetURL = AnalyticsConstants.ClassDetails.TargetURL.SwipeRecipe.value + recipes[recipeIndex] + ":" + (recipe.title ?: ""),
                        linkPosition = "0"
                    ),
                    action = Action.PageViewRecipeTile.value,
                    recipe = recipe
                )
                // targetURL above is the SwipeRecipe prefix, then the string form of the chosen
                // item, then ":" and the title, which is empty when the title is null.
                analyticsService.sendAction(
                    action = Action.PageViewRecipeTile.value,
                    data = recipeAnalytics.data()
                )
            }
        }
    }
}
