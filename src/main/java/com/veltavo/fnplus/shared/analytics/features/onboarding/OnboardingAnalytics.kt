/*
 * Builds and sends analytics for the onboarding screens. A numbered carousel page index, together
 * with a placebo flag, is turned into a page name, a page type and a module name. These feed link
 * events sent through AnalyticsRepository.trackLink. Page-load events are made by merging page
 * data with the repository's base link data, with its target URL set to the new page, and passing
 * the result to AnalyticsService.trackState. The single-page onboarding links use fixed module,
 * title and location values, and two of them are only built and returned for the caller to send.
 */
package com.veltavo.fnplus.shared.analytics.features.onboarding

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentPageType
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSubSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.MealPlanning
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Onboarding
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.RecipeDetails
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.SignUp
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Tags
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.network.dto.CollectionItem

class OnboardingAnalytics(
    private val analyticsService: AnalyticsService,
    private val repository: AnalyticsRepository
) {

    /**
     * Maps a carousel index to page data. Indexes 1 to 4 each have their own page. Any other
     * index, including 0, gets a welcome page chosen by isPlacebo.
     */
    fun buildPageData(index: Int, isPlacebo: Boolean): AnalyticsPageData {
        val pageName = when (index) {
            1 -> PageName.OnBoardingTakeAClass
            2 -> PageName.OnBoardingFindARecipe
            3 -> PageName.OnBoardingWatchShows
            4 -> PageName.OnBoardingAnytimeAnywhere
            else -> if (isPlacebo) {
                PageName.OnBoardingWelcomeExisting
            } else {
                PageName.OnBoardingWelcomeNew
            }
        }.value
        // The page type is numbered from one, so index 2 puts "3" in place of PLACEHOLDER.
        val pageType =
            ContentPageType.OnBoarding.value.replace("PLACEHOLDER", (index + 1).toString())
        // The sub-section is passed as an empty string.
        return AnalyticsPageData(
            ContentSiteSection.OnBoarding.value,
            "",
            pageType,
            pageName
        )
    }

    /**
     * Only builds the link; the caller has to pass it to trackLink.
     */
    fun buildWatchClassLink(): AnalyticsLinkData {
        return AnalyticsLinkData(
            moduleName = Onboarding.Module.SinglePage.value,
            linkTitle = Onboarding.LinkTitle.WatchClass.value,
            locUrl = Onboarding.PageData.SinglePageOnboarding.PageName.value,
            linkPosition = "0"
        )
    }

    /**
     * A null collection title becomes an empty string, so the player page name then has nothing in
     * place of PLACEHOLDER.
     */
    fun buildWatchEpisodeLink(collectionItem: CollectionItem): AnalyticsLinkData {
        return AnalyticsLinkData(
            moduleName = Onboarding.Module.SinglePage.value,
            linkTitle = Onboarding.LinkTitle.WatchEpisode.value,
            locUrl = Onboarding.PageData.SinglePageOnboarding.PageName.value,
            targetURL = PageName.Player.value.replace(
                "PLACEHOLDER",
                collectionItem.title.orEmpty()
            ),
            linkPosition = "0"
        )
    }

    fun trackGetStarted() {
        val link = AnalyticsLinkData(
            moduleName = Onboarding.Module.SinglePage.value,
            linkTitle = Onboarding.LinkTitle.GetStarted.value,
            locUrl = Onboarding.PageData.SinglePageOnboarding.PageName.value,
            targetURL = SignUp.PageData.Signup.PageName.value,
            linkPosition = "0"
        )
        repository.trackLink(link)
    }

    /**
     * viewBy only picks the link title, upsell or create-account redirect. The page name and
     * module come from index and placebo.
     */
    fun trackGetStartedFlow(index: Int, viewBy: Boolean, placebo: Boolean) {
        val pageData = buildPageData(index, placebo)
        val linkTitle = if (viewBy) {
            LinkTitle.GetStartedUpsell.value
        } else {
            LinkTitle.GetStartedCreateAccountRedirect.value
        }
        // Module numbering differs from index 0 onward: index 0 gives "1a", or "1b" when placebo
        // is set, and index 3 gives "4". The same rule is repeated in trackSwipe and trackLogIn,
        // so all three must change together.
        val module = ModuleName.OnBoarding.value.replace(
            "PLACEHOLDER",
            if (index == 0) {
                if (placebo) "1b" else "1a"
            } else {
                "${index + 1}"
            }
        )

        val position = "0"
        val link = AnalyticsLinkData(module, linkTitle, pageData.getPageName(), linkPosition = position)
        repository.trackLink(link)
    }

    fun trackSwipe(index: Int, placebo: Boolean, swipeNext: Boolean) {
        val pageData = buildPageData(index, placebo)
        val module = ModuleName.OnBoarding.value.replace(
            "PLACEHOLDER",
            if (index == 0) {
                if (placebo) "1b" else "1a"
            } else {
                "${index + 1}"
            }
        )
        val linkTitle = if (swipeNext) LinkTitle.SwipeNext.value else LinkTitle.SwipePrevious.value
        // Swipe direction is encoded twice, in the title and in the position: "1" for next, "2"
        // for previous.
        val position = if (swipeNext) "1" else "2"
        val link = AnalyticsLinkData(module, linkTitle, pageData.getPageName(), linkPosition = position)
        repository.trackLink(link)
    }

    fun trackSignIn() {
        val link = AnalyticsLinkData(
            moduleName = Onboarding.Module.SinglePage.value,
            linkTitle = Onboarding.LinkTitle.SignIn.value,
            locUrl = Onboarding.PageData.SinglePageOnboarding.PageName.value,
            targetURL = PageName.LogIn.value,
            linkPosition = "0"
        )
        repository.trackLink(link)
    }

    fun trackLogIn(index: Int, placebo: Boolean) {
        val pageData = buildPageData(index, placebo)
        val module = ModuleName.OnBoarding.value.replace(
            "PLACEHOLDER",
            if (index == 0) {
                if (placebo) "1b" else "1a"
            } else {
                "${index + 1}"
            }
        )
        val linkTitle = LinkTitle.LogIn.value
        val position = "0"
        val link = AnalyticsLinkData(module, linkTitle, pageData.getPageName(), linkPosition = position)
        repository.trackLink(link)
    }

    fun trackViewMealPlan() {
        val link = AnalyticsLinkData(
            moduleName = Onboarding.Module.SinglePage.value,
            linkTitle = Onboarding.LinkTitle.ViewMealPlan.value,
            locUrl = Onboarding.PageData.SinglePageOnboarding.PageName.value,
            linkPosition = "0"
        )
        repository.trackLink(link)
    }

    /**
     * Its target URL is the log-in page, the same target used by trackSignIn.
     */
    fun trackViewRecipe() {
        val link = AnalyticsLinkData(
            moduleName = Onboarding.Module.SinglePage.value,
            linkTitle = Onboarding.LinkTitle.ViewRecipe.value,
            locUrl = Onboarding.PageData.SinglePageOnboarding.PageName.value,
            targetURL = PageName.LogIn.value,
            linkPosition = "0"
        )
        repository.trackLink(link)
    }

    fun trackWatchStepByStep() {
        val link = AnalyticsLinkData(
            moduleName = Onboarding.Module.SinglePage.value,
            linkTitle = Onboarding.LinkTitle.WatchStepByStep.value,
            locUrl = Onboarding.PageData.SinglePageOnboarding.PageName.value,
            linkPosition = "0"
        )
        repository.trackLink(link)
    }

    /**
     * The page data and the base link are flattened into a single map and sent as a PageLoad
     * state.
     */
    fun trackMealPlanBrowsePage() {
        val trackStates = mutableMapOf<AnalyticsKey, String>()
        val data = AnalyticsPageData(
            ContentSiteSection.OnBoarding.value,
            ContentSubSection.MiniPage.value,
            ContentPageType.MealPlanBrowse.value,
            MealPlanning.PageData.PageName.MealPlanBrowse.value
        )

        val baseLink = repository.getLinkData().copy(targetURL = data.getPageName())
        trackStates.putAll(data.toAnalyticsMap())
        // The link map is added second, so on any shared key its value replaces the page data's.
        trackStates.putAll(baseLink.toAnalyticsMap())
        analyticsService.trackState(AnalyticsState.PageLoad, trackStates)
    }

    fun trackExperimentsABTestPage() {
        val baseLink = repository.getLinkData()
        val trackState = mutableMapOf<AnalyticsKey, String>()
        // Sub-section is left to the AnalyticsPageData default because it is not passed here.
        val pageName = PageName.OnBoardingExperiencesAB
        val data = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.OnBoarding.value,
            contentPageType = ContentPageType.OnBoardingABTest.value,
            pageName = pageName.value
        )
        val link = baseLink.copy(targetURL = pageName.value)

        trackState.putAll(data.toAnalyticsMap())
        trackState.putAll(link.toAnalyticsMap())
        analyticsService.trackState(AnalyticsState.PageLoad, trackState)
    }

    fun trackPageView(index: Int, placebo: Boolean) {
        // When getLinkData gives null, no page load is sent for this page.
        repository.getLinkData()?.let { baseLink ->
            val trackState = mutableMapOf<AnalyticsKey, String>()
            val pageData = buildPageData(index, placebo)
            val link = baseLink.copy(targetURL = pageData.getPageName())

            trackState.putAll(pageData.toAnalyticsMap())
            trackState.putAll(link.toAnalyticsMap())
            analyticsService.trackState(AnalyticsState.PageLoad, trackState)
        }
    }

    /**
     * The title is put into the recipe page name and also becomes the link's target URL.
     */
    fun trackRecipeDetailPage(title: String) {
        val trackState = mutableMapOf<AnalyticsKey, String>()
        val data = AnalyticsPageData(
            ContentSiteSection.OnBoarding.value,
            ContentSubSection.MiniPage.value,
            ContentPageType.RecipeDetail.value,
            RecipeDetails.PageData.Single.PageName.value.replace("PLACEHOLDER", title)
        )

        val baseLink = repository.getLinkData().copy(targetURL = data.getPageName())
        trackState.putAll(data.toAnalyticsMap())
        trackState.putAll(baseLink.toAnalyticsMap())
        val tags = Tags.PantryRecipe.value
        // Set after both putAll calls, so this tag replaces any ContentTags value from the page or
        // link maps.
        trackState[AnalyticsKey.ContentTags] = tags
        analyticsService.trackState(AnalyticsState.PageLoad, trackState)
    }
}
