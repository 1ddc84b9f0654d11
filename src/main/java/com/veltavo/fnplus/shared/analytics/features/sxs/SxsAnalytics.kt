/*
 * Builds analytics for the step-by-step recipe screens. Four page-load methods and one save-recipe
 * action each build a map keyed by AnalyticsKey and hand it to AnalyticsService; the map holds the
 * recipe's analyticsMap, the step counts and fixed section, page type and page name values. The
 * remaining track methods send nothing themselves: they only store AnalyticsLinkData in the
 * repository, and the page-load methods merge whatever getCurrentLinkData returns into their
 * events. So a click has to be saved before the page load it should travel with. Each map is
 * filled in a fixed order, and a later put for the same key replaces an earlier one.
 */
package com.veltavo.fnplus.shared.analytics.features.sxs

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.protocols.ContentProtocol
import com.veltavo.fnplus.shared.analytics.protocols.RecipeAnalyticsMap

class SxsAnalytics(
    private val analyticsService: AnalyticsService,
    private val repository: AnalyticsRepository
) {

    /**
     * Both pass straight to the repository; the page-load methods below call getCurrentLinkData
     * rather than the repository directly, so any change here reaches them too.
     */
    fun getCurrentLinkData() = repository.getCurrentLinkData()
    fun saveLinkData(analyticsLinkData: AnalyticsLinkData) = repository.saveLinkData(analyticsLinkData)

    /**
     * Sends the before-you-begin page load. A null totalStepCount becomes an empty string, and a
     * null recipeTitle leaves the page name ending in a bare colon, as in
     * "fnk:sxs-before-you-begin:".
     */
    fun trackBeforeYouBeginPage(recipeData: RecipeAnalyticsMap, totalStepCount: String?) {
        val trackMap = mutableMapOf<AnalyticsKey, String>()

        // add Recipe data
        trackMap.putAll(recipeData.analyticsMap)

        //add sxs specific data
        trackMap.put(AnalyticsKey.ContentTotalStepCount, totalStepCount ?: "")
        trackMap.put(AnalyticsKey.ContentCurrentStepCount, "before you begin")
        trackMap.put(AnalyticsKey.ContentSxSProgress, "before-you-begin")

        // The stored link data keeps its module, title and locUrl, but copy swaps in this page's
        // own address as targetURL before its map is merged in.
        val linkData = getCurrentLinkData().copy(targetURL = "fnk:sxs-before-you-begin:${recipeData.recipeTitle ?: ""}")
        trackMap.putAll(linkData.analyticsMap)

        // These four puts come after the recipe and link maps, so if either of those maps carries
        // the same keys, these fixed values win.
        trackMap.put(AnalyticsKey.ContentSiteSection, "recipes")
        trackMap.put(AnalyticsKey.ContentSubSection, "")
        trackMap.put(AnalyticsKey.ContentPageType, "sxs-before-you-begin")
        trackMap.put(AnalyticsKey.PageName, "fnk:sxs-before-you-begin:${recipeData.recipeTitle ?: ""}")

        analyticsService.trackState(state = AnalyticsState.PageLoad, data = trackMap)
    }

    /**
     * Sends the end-card page load; unlike the before-you-begin and steps pages, the stored link
     * data is merged as it is, without replacing its targetURL.
     */
    fun trackEndCardPage(recipeData: RecipeAnalyticsMap, totalStepCount: String?) {
        val trackMap = mutableMapOf<AnalyticsKey, String>()

        // add Recipe data
        trackMap.putAll(recipeData.analyticsMap)

        //add sxs specific data
        trackMap.put(AnalyticsKey.ContentTotalStepCount, totalStepCount ?: "")
        trackMap.put(AnalyticsKey.ContentCurrentStepCount, "end card")
        trackMap.put(AnalyticsKey.ContentSxSProgress, "end card")

        trackMap.putAll(getCurrentLinkData().analyticsMap)

        trackMap.put(AnalyticsKey.ContentSiteSection, "recipes")
        trackMap.put(AnalyticsKey.ContentSubSection, "")
        trackMap.put(AnalyticsKey.ContentPageType, "sxs-end-card")
        trackMap.put(AnalyticsKey.PageName, "fnk:sxs-end-card:${recipeData.recipeTitle ?: ""}")

        analyticsService.trackState(state = AnalyticsState.PageLoad, data = trackMap)
    }

    /**
     * Sends the save-recipe action rather than a page state. Link fields are written directly here
     * instead of coming from the repository, and clickActionValues is merged after them, so any
     * link key it holds overrides these, while the section and page fields written last still
     * override it. ContentSxSProgress is fixed to "end card" whatever currentStepCount says.
     */
    fun trackSaveRecipeClick(
        recipeData: RecipeAnalyticsMap,
        clickActionValues: ContentProtocol,
        totalStepCount: String?,
        currentStepCount: String?
    ) {
        val trackMap = mutableMapOf<AnalyticsKey, String>()

        // add Recipe data
        trackMap.putAll(recipeData.analyticsMap)

        //add sxs specific data
        trackMap.put(AnalyticsKey.ContentTotalStepCount, totalStepCount ?: "")
        trackMap.put(AnalyticsKey.ContentCurrentStepCount, currentStepCount ?: "")
        trackMap.put(AnalyticsKey.ContentSxSProgress, "end card")

        // these are for link tracking
        trackMap.put(AnalyticsKey.ModuleName, "end card")
        trackMap.put(AnalyticsKey.LinkTitle, "save recipe")
        trackMap.put(AnalyticsKey.LinkPosition, "1")
        // Built from the recipe title the same way as the PageName set below, so a title of "Soup"
        // gives "fnk:sxs-end-card:Soup" for both.
        trackMap.put(AnalyticsKey.LocURL, "fnk:sxs-end-card:${recipeData.recipeTitle ?: ""}")
        trackMap.put(AnalyticsKey.TargetURL, "fnk:saves:saves - add to board dialogue")

        // these are the contentProtocol values
        trackMap.putAll(clickActionValues.analyticsMap)

        trackMap.put(AnalyticsKey.ContentSiteSection, "recipes")
        trackMap.put(AnalyticsKey.ContentSubSection, "")
        trackMap.put(AnalyticsKey.ContentPageType, "sxs-end-card")
        trackMap.put(AnalyticsKey.PageName, "fnk:sxs-end-card:${recipeData.recipeTitle ?: ""}")
        analyticsService.trackAction(action = AnalyticsAction.SaveRecipe, data = trackMap)
    }

    /**
     * Sends the step-navigation page load, merging the stored link data unchanged.
     */
    fun trackNavigationPage(recipeData: RecipeAnalyticsMap, totalStepCount: String?, currentStepCount: String?) {
        val trackMap = mutableMapOf<AnalyticsKey, String>()

        // add Recipe data
        trackMap.putAll(recipeData.analyticsMap)

        //add sxs specific data
        trackMap.put(AnalyticsKey.ContentTotalStepCount, totalStepCount ?: "")
        trackMap.put(AnalyticsKey.ContentCurrentStepCount, currentStepCount ?: "")
        // Progress reads "current of total": currentStepCount "3" and totalStepCount "10" give "3
        // of 10", and a null current gives " of 10".
        trackMap.put(AnalyticsKey.ContentSxSProgress, "${currentStepCount ?: ""} of ${totalStepCount ?: ""}")

        trackMap.putAll(getCurrentLinkData().analyticsMap)

        trackMap.put(AnalyticsKey.ContentSiteSection, "recipes")
        trackMap.put(AnalyticsKey.ContentSubSection, "")
        trackMap.put(AnalyticsKey.ContentPageType, "sxs-navigation")
        trackMap.put(AnalyticsKey.PageName, "fnk:sxs-navigation:${recipeData.recipeTitle ?: ""}")

        analyticsService.trackState(state = AnalyticsState.PageLoad, data = trackMap)
    }

    /**
     * Sends the steps-page load with the same counts and progress text as the navigation page.
     */
    fun trackStepsPage(recipeData: RecipeAnalyticsMap, totalStepCount: String?, currentStepCount: String?) {
        val trackMap = mutableMapOf<AnalyticsKey, String>()

        // add Recipe data
        trackMap.putAll(recipeData.analyticsMap)

        //add sxs specific data
        trackMap.put(AnalyticsKey.ContentTotalStepCount, totalStepCount ?: "")
        trackMap.put(AnalyticsKey.ContentCurrentStepCount, currentStepCount ?: "")
        trackMap.put(AnalyticsKey.ContentSxSProgress, "${currentStepCount ?: ""} of ${totalStepCount ?: ""}")

        // As on the before-you-begin page, the stored link data's targetURL is replaced by this
        // page's address before merging.
        val linkData = getCurrentLinkData().copy(targetURL = "fnk:sxs-steps-page:${recipeData.recipeTitle ?: ""}")
        trackMap.putAll(linkData.analyticsMap)

        trackMap.put(AnalyticsKey.ContentSiteSection, "recipes")
        trackMap.put(AnalyticsKey.ContentSubSection, "")
        trackMap.put(AnalyticsKey.ContentPageType, "sxs-steps-page")
        trackMap.put(AnalyticsKey.PageName, "fnk:sxs-steps-page:${recipeData.recipeTitle ?: ""}")

        analyticsService.trackState(state = AnalyticsState.PageLoad, data = trackMap)
    }

    /**
     * The locUrl names the screen the gesture happened on and is built the same way as that
     * screen's PageName.
     */
    fun trackBeforeYouBeginSwipe(recipeData: RecipeAnalyticsMap) {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "before you begin",
                linkTitle = "swipe to start",
                locUrl = "fnk:sxs-before-you-begin:${recipeData.recipeTitle ?: ""}",
                linkPosition = "0"
            )
        )
    }

    fun trackBeforeYouBeginClose(recipeData: RecipeAnalyticsMap) {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "before you begin",
                linkTitle = "tap to close",
                locUrl = "fnk:sxs-before-you-begin:${recipeData.recipeTitle ?: ""}",
                linkPosition = "0"
            )
        )
    }

    fun trackEndCardSwipePrevious(recipeData: RecipeAnalyticsMap) {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "end card",
                linkTitle = "swipe - previous",
                locUrl = "fnk:sxs-end-card:${recipeData.recipeTitle ?: ""}",
                linkPosition = "0"
            )
        )
    }

    fun trackEndCardRateAndReview(recipeData: RecipeAnalyticsMap) {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "end card",
                linkTitle = "rate and review",
                locUrl = "fnk:sxs-end-card:${recipeData.recipeTitle ?: ""}",
                linkPosition = "0"
            )
        )
    }

    /**
     * Takes no recipe and uses the fixed save-dialogue address as locUrl, the same string
     * trackSaveRecipeClick sends as TargetURL.
     */
    fun trackSaveDialogueSave() {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "saves - dialogue",
                linkTitle = "save recipe",
                locUrl = "fnk:saves:saves - add to board dialogue",
                linkPosition = "0"
            )
        )
    }

    fun trackEndCardNavigationIcon(recipeData: RecipeAnalyticsMap) {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "end card",
                linkTitle = "navigation icon",
                locUrl = "fnk:sxs-end-card:${recipeData.recipeTitle ?: ""}",
                linkPosition = "0"
            )
        )
    }

    /**
     * Matches trackSaveDialogueSave apart from the link title.
     */
    fun trackSaveDialogueUnsave() {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "saves - dialogue",
                linkTitle = "unsave recipe",
                locUrl = "fnk:saves:saves - add to board dialogue",
                linkPosition = "0"
            )
        )
    }

    /**
     * The tapped step goes in as linkTitle while linkPosition holds the progress text:
     * clickedPosition "5" with currentStepCount "2" and totalStepCount "8" stores title "5" and
     * position "2 of 8".
     */
    fun trackNavigationStepClick(recipeData: RecipeAnalyticsMap, clickedPosition: String, totalStepCount: String?, currentStepCount: String?) {
        val linkPosition = "${currentStepCount ?: ""} of ${totalStepCount ?: ""}"
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "steps navigation",
                linkTitle = clickedPosition,
                locUrl = "fnk:sxs-navigation:${recipeData.recipeTitle ?: ""}",
                linkPosition = linkPosition
            )
        )
    }

    fun trackNavigationClose(recipeData: RecipeAnalyticsMap) {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "steps navigation",
                linkTitle = "tap to close",
                locUrl = "fnk:sxs-navigation:${recipeData.recipeTitle ?: ""}",
                linkPosition = "0"
            )
        )
    }

    /**
     * Each steps-page gesture stores its own fixed linkPosition: navigation icon "1", swipe next
     * "2", swipe previous "3" and close "0".
     */
    fun trackStepsSwipeNext(recipeData: RecipeAnalyticsMap) {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "steps page",
                linkTitle = "swipe - next",
                locUrl = "fnk:sxs-steps-page:${recipeData.recipeTitle ?: ""}",
                linkPosition = "2"
            )
        )
    }

    fun trackStepsSwipePrevious(recipeData: RecipeAnalyticsMap) {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "steps page",
                linkTitle = "swipe - previous",
                locUrl = "fnk:sxs-steps-page:${recipeData.recipeTitle ?: ""}",
                linkPosition = "3"
            )
        )
    }

    fun trackStepsClose(recipeData: RecipeAnalyticsMap) {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "steps page",
                linkTitle = "tap to close",
                locUrl = "fnk:sxs-steps-page:${recipeData.recipeTitle ?: ""}",
                linkPosition = "0"
            )
        )
    }

    fun trackStepsNavigationIcon(recipeData: RecipeAnalyticsMap) {
        repository.saveLinkData(
            AnalyticsLinkData(
                moduleName = "steps page",
                linkTitle = "navigation icon",
                locUrl = "fnk:sxs-steps-page:${recipeData.recipeTitle ?: ""}",
                linkPosition = "1"
            )
        )
    }
}
