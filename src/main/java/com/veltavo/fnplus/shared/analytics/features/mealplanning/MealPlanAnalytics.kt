/*
 * Builds and sends analytics events for the meal-planning, topic and recipe-scheduling screens.
 * Most methods build an AnalyticsPageData, an AnalyticsLinkData or both from constants. Caller
 * values go into those constants either by replacing the literal token "PLACEHOLDER" or through
 * String.format. Each event goes to one of three outlets: AnalyticsService.trackAction for user
 * actions, AnalyticsService.trackState with AnalyticsState.EMPTY for screen views, or
 * AnalyticsRepository.trackLink for plain link taps. Attribute maps are filled with page data
 * first, then link data, then any recipe or extra keys, so on a shared key the later source wins.
 * Meal-plan screen views go through the private sendPage, which retargets link data at the page
 * being reported.
 */
package com.veltavo.fnplus.shared.analytics.features.mealplanning

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.MealPlanning
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.RecipeDetails
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.TopicsDetails
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.protocols.RecipeProtocol

/**
 * Holds only its three injected collaborators and no mutable state, so calls may come in any
 * order; each public method makes at most one tracking call.
 */
@Suppress("TooManyFunctions", "LargeClass")
class MealPlanAnalytics(
    private val service: AnalyticsService,
    private val persistentData: AnalyticsPersistentDataManager,
    private val repository: AnalyticsRepository,
) {

    // region MealPlans

    // Browse

    fun browsePageData() = AnalyticsPageData(
        contentSiteSection = MealPlanning.PageData.ContentSiteSection.MealPlan.value,
        contentSubSection = MealPlanning.PageData.ContentSubSection.MealPlanBrowse.value,
        contentPageType = MealPlanning.PageData.ContentPageType.MealPlanBrowse.value,
        pageName = MealPlanning.PageData.PageName.MealPlanBrowse.value,
    )

    /**
     * Uses the same page fields as browsePageData, but goes through sendPage, which adds the
     * MealPlan site section and retargets the default link data at the browse page name.
     */
    fun trackBrowseView() = sendPage(
        MealPlanning.PageData.PageName.MealPlanBrowse.value,
        MealPlanning.PageData.ContentSubSection.MealPlanBrowse.value,
        MealPlanning.PageData.ContentPageType.MealPlanBrowse.value,
    )

    /**
     * Reported only as a link. The meal plan name is both the module name and the value that
     * replaces PLACEHOLDER in the curated page name used as the target. The position is sent as
     * decimal text, e.g. 3 becomes "3".
     */
    fun viewMealPlan(position: Int, mealPlanName: String, locUrl: String) {
        repository.trackLink(
            AnalyticsLinkData(
                moduleName = mealPlanName,
                linkTitle = MealPlanning.LinkData.LinkTitle.ViewMealPlan.value,
                locUrl = locUrl,
                targetURL = MealPlanning.PageData.PageName.CuratedMealPlan.value.replace("PLACEHOLDER", mealPlanName),
                linkPosition = position.toString(),
            ),
        )
    }

    /**
     * Takes its page data from browsePageData so that locUrl equals the browse page name. Page
     * fields go in before link fields, so if both maps share a key the link value is kept.
     */
    fun openFilters() {
        val pageData = browsePageData()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.OpenFilters.value,
            locUrl = pageData.pageName,
            linkPosition = "0",
        )

        val attributes = LinkedHashMap<AnalyticsKey, String>()
        attributes.putAll(pageData.toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())

        service.trackAction(
            action = AnalyticsAction.OpenMealPlanFilters,
            data = attributes,
        )
    }

    /**
     * Same shape as openFilters; only the link title (SeeResults) and the action
     * (SelectMealPlanFilters) differ.
     */
    fun selectFilters() {
        val pageData = browsePageData()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.SeeResults.value,
            locUrl = pageData.pageName,
            linkPosition = "0",
        )

        val attributes = LinkedHashMap<AnalyticsKey, String>()
        attributes.putAll(pageData.toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())

        service.trackAction(
            action = AnalyticsAction.SelectMealPlanFilters,
            data = attributes,
        )
    }

    /**
     * Sends a state event for a topic page outside sendPage, because its site section, page type
     * and page name come from TopicsDetails rather than MealPlanning.
     */
    fun trackTopicView(topicName: String) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        // A blank or whitespace-only topic name falls back to the filter sub-section. The same
        // value fills PLACEHOLDER in the page name, so sub-section and page name always agree;
        // e.g. "   " puts the filter value in both.
        val defaultContentSubSection = topicName.ifBlank {
            TopicsDetails.PageData.Topics.ContentSubSectionFilter.value
        }

        val pageData = AnalyticsPageData(
            contentSiteSection = TopicsDetails.PageData.Topics.ContentSiteSection.value,
            contentSubSection = defaultContentSubSection,
            contentPageType = TopicsDetails.PageData.Topics.ContentPageType.value,
            pageName = TopicsDetails.PageData.Topics.PageName.value.replace("PLACEHOLDER", defaultContentSubSection),
        )
        // Starts from the repository's default link data and only retargets it at this page name,
        // keeping every other link field as the repository supplies it.
        val linkData = repository.getDefaultLinkData().copy(
            targetURL = pageData.pageName,
        )

        attributes.putAll(pageData.toAnalyticsMap())
        attributes.putAll(linkData.toAnalyticsMap())
        service.trackState(AnalyticsState.EMPTY, attributes)
    }

    /**
     * Link-only tap from the browse page. linkPosition and targetURL are not passed, so they keep
     * AnalyticsLinkData's declared defaults.
     */
    fun trackViewTopics() {
        val pageData = browsePageData()
        val linkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = TopicsDetails.LinkData.Topics.LinkTitle.value,
            locUrl = pageData.pageName,
        )

        repository.trackLink(linkData)
    }

    // My MealPlan

    fun myMealPlanPageData(currentPage: Int, pageCount: Int) = AnalyticsPageData(
        contentSiteSection = MealPlanning.PageData.ContentSiteSection.MealPlan.value,
        contentSubSection = MealPlanning.PageData.ContentSubSection.MyMealPlan.value.format(currentPage, pageCount),
        contentPageType = MealPlanning.PageData.ContentPageType.MyMealPlan.value,
        pageName = MealPlanning.PageData.PageName.MyMealPlan.value,
    )

    /**
     * Tap from the browse page to My Meal Plan, sent with link position "1" where most other links
     * here use "0".
     */
    fun trackMyMealPlanClick() {
        repository.trackLink(
            AnalyticsLinkData(
                moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
                linkTitle = MealPlanning.LinkData.LinkTitle.MyMealPlan.value,
                locUrl = MealPlanning.PageData.PageName.MealPlanBrowse.value,
                targetURL = MealPlanning.PageData.PageName.MyMealPlan.value,
                linkPosition = "1",
            ),
        )
    }

    /**
     * Carries only link data and no page data, so the action's attributes hold just what this link
     * maps to; submitEditedNote and deleteNote follow the same pattern.
     */
    fun addNote() {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.AddNoteToMealPlan.value,
        )

        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        service.trackAction(
            action = AnalyticsAction.MealPlanSubmitNote,
            data = attributes,
        )
    }

    /**
     * Uses the EditNote page name and page type with an empty string as the content sub-section.
     */
    fun trackEditNoteView() = sendPage(
        MealPlanning.PageData.PageName.EditNote.value,
        "",
        MealPlanning.PageData.ContentPageType.EditNote.value,
    )

    /**
     * Differs from addNote only in link title and action.
     */
    fun submitEditedNote() {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.SubmitEditedNote.value,
        )

        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        service.trackAction(
            action = AnalyticsAction.MealPlanSubmitEditedNote,
            data = attributes,
        )
    }

    /**
     * Differs from addNote only in link title and action.
     */
    fun deleteNote() {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.DeleteNote.value,
        )

        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        service.trackAction(
            action = AnalyticsAction.MealPlanDeleteNote,
            data = attributes,
        )
    }

    /**
     * Pairs my-meal-plan page data, whose sub-section is formatted from currentPage and pageCount,
     * with a feedback link whose target is the shared None value.
     */
    fun giveFeedback(currentPage: Int, pageCount: Int) {
        val pageData = myMealPlanPageData(currentPage, pageCount)
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = AnalyticsConstants.LinkTitle.GiveFeedback.value,
            locUrl = MealPlanning.PageData.PageName.MyMealPlan.value,
            targetURL = AnalyticsConstants.TargetURL.None.value,
            linkPosition = "0",
        )

        // This map is a plain HashMap and link fields go in before page fields. On a shared key
        // the page value therefore wins, and the attribute iteration order is unspecified.
        val attributes = HashMap<AnalyticsKey, String>()
        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        attributes.putAll(pageData.toAnalyticsMap())
        service.trackAction(
            action = AnalyticsAction.TapGiveUsFeedbackMealPlan,
            data = attributes,
        )
    }

    /**
     * The page data is built inline from the MealPlanAddToShoppingList constants and matches the
     * page fields that trackShoppingListView sends through sendPage.
     */
    fun addAllToShoppingList() {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.AddAllToShoppingList.value,
            locUrl = MealPlanning.PageData.PageName.MealPlanAddToShoppingList.value,
            linkPosition = "0",
        )

        val pageData = AnalyticsPageData(
            contentSiteSection = MealPlanning.PageData.ContentSiteSection.MealPlan.value,
            contentSubSection = MealPlanning.PageData.ContentSubSection.MealPlanAddToShoppingList.value,
            contentPageType = MealPlanning.PageData.ContentPageType.MealPlanAddToShoppingList.value,
            pageName = MealPlanning.PageData.PageName.MealPlanAddToShoppingList.value,
        )
        attributes.putAll(pageData.toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())

        service.trackAction(
            action = AnalyticsAction.AddRecipesToShoppingList,
            data = attributes,
        )
    }

    fun trackShoppingListView() =
        sendPage(
            pageName = MealPlanning.PageData.PageName.MealPlanAddToShoppingList.value,
            contentSubSection = MealPlanning.PageData.ContentSubSection.MealPlanAddToShoppingList.value,
            contentPageType = MealPlanning.PageData.ContentPageType.MealPlanAddToShoppingList.value,
        )

    /**
     * The recipe title replaces PLACEHOLDER in the single-recipe page name to form the target.
     * currentPage is sent as text for the link position.
     */
    fun viewRecipe(currentPage: Int, recipeTitle: String, locUrl: String) {
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.ViewRecipe.value,
            locUrl = locUrl,
            targetURL = RecipeDetails.PageData.Single.PageName.value.replace("PLACEHOLDER", recipeTitle),
            linkPosition = currentPage.toString(),
        )

        repository.trackLink(analyticsLinkData)
    }

    /**
     * Tap from My Meal Plan towards the add-to-shopping-list page, with the link position fixed at
     * "0".
     */
    fun trackAddToShoppingListClick() {
        repository.trackLink(
            AnalyticsLinkData(
                moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
                linkTitle = MealPlanning.LinkData.LinkTitle.AddToShoppingList.value,
                locUrl = MealPlanning.PageData.PageName.MyMealPlan.value,
                targetURL = MealPlanning.PageData.PageName.MealPlanAddToShoppingList.value,
                linkPosition = "0",
            ),
        )
    }

    /**
     * Tap from My Meal Plan back to the browse page, with the link position fixed at "0".
     */
    fun trackBrowseMealPlansClick() {
        repository.trackLink(
            AnalyticsLinkData(
                moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
                linkTitle = MealPlanning.LinkData.LinkTitle.BrowseMealPlans.value,
                locUrl = MealPlanning.PageData.PageName.MyMealPlan.value,
                targetURL = MealPlanning.PageData.PageName.MealPlanBrowse.value,
                linkPosition = "0",
            ),
        )
    }

    /**
     * Differs from tapRemoveClassFromMealPlan only in link title. Callers must pass myMealPlanPage
     * or mealPlanDetailsPage, because removeFromMealPlan throws when both are null.
     */
    fun tapRemoveRecipeFromMealPlan(
        protocol: RecipeProtocol,
        position: Int,
        locUrl: String,
        myMealPlanPage: Pair<Int, Int>? = null,
        mealPlanDetailsPage: Pair<String, String>? = null,
    ) = removeFromMealPlan(
        protocol,
        position,
        locUrl,
        myMealPlanPage,
        mealPlanDetailsPage,
        MealPlanning.LinkData.LinkTitle.RemoveRecipeFromMealPlan,
    )

    fun tapRemoveClassFromMealPlan(
        protocol: RecipeProtocol,
        position: Int,
        locUrl: String,
        myMealPlanPage: Pair<Int, Int>? = null,
        mealPlanDetailsPage: Pair<String, String>? = null,
    ) = removeFromMealPlan(
        protocol,
        position,
        locUrl,
        myMealPlanPage,
        mealPlanDetailsPage,
        MealPlanning.LinkData.LinkTitle.RemoveClassFromMealPlan,
    )

    /**
     * Shared body of both remove taps. href becomes the link's locUrl, and position becomes its
     * link position as text.
     */
    private fun removeFromMealPlan(
        recipeProtocol: RecipeProtocol,
        position: Int,
        href: String,
        myMealPlanPage: Pair<Int, Int>? = null,
        mealPlanDetailsPage: Pair<String, String>? = null,
        linkTitle: MealPlanning.LinkData.LinkTitle,
    ) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val linkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = linkTitle.value,
            locUrl = href,
            linkPosition = position.toString(),
        )
        // Chooses the page context. myMealPlanPage (current page, page count) wins when both pairs
        // are given; otherwise mealPlanDetailsPage (name, collection id) selects curated page
        // data. If neither is given, an IllegalArgumentException with no message is thrown before
        // anything is tracked.
        val pageData = when {
            myMealPlanPage != null -> myMealPlanPageData(
                currentPage = myMealPlanPage.first,
                pageCount = myMealPlanPage.second,
            )
            mealPlanDetailsPage != null -> curatedPageData(
                mealPlanName = mealPlanDetailsPage.first,
                defaultCollectionId = mealPlanDetailsPage.second,
            )
            else -> throw IllegalArgumentException()
        }
        // Copies the recipe's analytics map. It is merged last, so its keys override any page or
        // link value with the same key.
        val recipePostItemMap = recipeProtocol.analyticsMap.toMap()

        attributes.putAll(pageData.toAnalyticsMap())
        attributes.putAll(linkData.toAnalyticsMap())
        attributes.putAll(recipePostItemMap)
        service.trackAction(
            action = AnalyticsAction.RemoveFromMealPlan,
            data = attributes,
        )
    }

    /**
     * The share-drawer methods below all pair my-meal-plan page data with a ShareDrawer link whose
     * locUrl is the My Meal Plan page. Clear-list and its confirmation use position "1";
     * open-drawer, confirm-share and share-icon use "0".
     */
    fun clearListFromShareDrawer(currentPage: Int, pageCount: Int) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.ShareDrawer.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.ClearList.value,
            locUrl = MealPlanning.PageData.PageName.MyMealPlan.value,
            linkPosition = "1",
        )

        attributes.putAll(myMealPlanPageData(currentPage, pageCount).toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        service.trackAction(
            action = AnalyticsAction.ClearListFromShareDrawer,
            data = attributes,
        )
    }

    fun confirmClearList(currentPage: Int, pageCount: Int) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.ShareDrawer.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.ConfirmClearList.value,
            locUrl = MealPlanning.PageData.PageName.MyMealPlan.value,
            linkPosition = "1",
        )

        attributes.putAll(myMealPlanPageData(currentPage, pageCount).toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        service.trackAction(
            action = AnalyticsAction.ConfirmClearListFromShareDrawer,
            data = attributes,
        )
    }

    fun openShareDrawer(currentPage: Int, pageCount: Int) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.ShareDrawer.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.OpenShareDrawer.value,
            locUrl = MealPlanning.PageData.PageName.MyMealPlan.value,
            linkPosition = "0",
        )

        attributes.putAll(myMealPlanPageData(currentPage, pageCount).toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        service.trackAction(
            action = AnalyticsAction.OpenShareDrawer,
            data = attributes,
        )
    }

    fun confirmShare(currentPage: Int, pageCount: Int, platformName: String) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.ShareDrawer.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.ConfirmShare.value,
            locUrl = MealPlanning.PageData.PageName.MyMealPlan.value,
            linkPosition = "0",
        )

        attributes.putAll(myMealPlanPageData(currentPage, pageCount).toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        // Set after both putAll calls, so the platform name replaces any SmActionType value that
        // the page or link maps carried.
        attributes[AnalyticsKey.SmActionType] = platformName
        service.trackAction(
            action = AnalyticsAction.ShareMealPlanToProvider,
            data = attributes,
        )
    }

    fun tapShareIcon(currentPage: Int, pageCount: Int) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.ShareDrawer.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.Share.value,
            locUrl = MealPlanning.PageData.PageName.MyMealPlan.value,
            linkPosition = "0",
        )

        attributes.putAll(myMealPlanPageData(currentPage, pageCount).toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        service.trackAction(
            action = AnalyticsAction.TapShareIcon,
            data = attributes,
        )
    }

    // endregion

    // region Misc

    fun trackViewClass(recipeTitle: String) {
        // Sends the recipe title as locUrl rather than a page name, and sets no target or position
        // here.
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.ViewClass.value,
            locUrl = recipeTitle,
        )
        repository.trackLink(analyticsLinkData)
    }

    /**
     * Tap from My Meal Plan to the schedule page, with the link position fixed at "0".
     */
    fun trackScheduleRecipeClick() {
        repository.trackLink(
            AnalyticsLinkData(
                moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
                linkTitle = MealPlanning.LinkData.LinkTitle.ScheduleRecipe.value,
                locUrl = MealPlanning.PageData.PageName.MyMealPlan.value,
                targetURL = MealPlanning.PageData.PageName.ScheduleMealPlan.value,
                linkPosition = "0",
            ),
        )
    }

    fun addAllRecipesToMealPlan(mealPlanName: String, mealPlanType: String, recipeCount: Int) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        // recipeCount as decimal text replaces PLACEHOLDER in the link title, e.g. 4 gives "4" in
        // place of the token. mealPlanName fills the curated page name used as locUrl.
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.AddAllRecipesToMealPlan.value.replace(
                "PLACEHOLDER",
                recipeCount.toString(),
            ),
            locUrl = MealPlanning.PageData.PageName.CuratedMealPlan.value.replace("PLACEHOLDER", mealPlanName),
            linkPosition = "0",
        )

        // mealPlanType is passed as curatedPageData's defaultCollectionId, so it becomes the
        // second format argument of the sub-section.
        attributes.putAll(curatedPageData(mealPlanName, mealPlanType).toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        service.trackAction(
            action = AnalyticsAction.AddAllRecipesToMealPlan,
            data = attributes,
        )
    }

    /**
     * Same shape as addAllRecipesToMealPlan without a count in the link title.
     */
    fun tapRemoveAllRecipesFromMealPlan(mealPlanName: String, mealPlanType: String) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.RemoveAllRecipesFromMealPlan.value,
            locUrl = MealPlanning.PageData.PageName.CuratedMealPlan.value.replace("PLACEHOLDER", mealPlanName),
            linkPosition = "0",
        )
        attributes.putAll(curatedPageData(mealPlanName, mealPlanType).toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        service.trackAction(
            action = AnalyticsAction.TapRemoveAllRecipesFromMealPlan,
            data = attributes,
        )
    }

    /**
     * Same shape as addAllRecipesToMealPlan without a count in the link title.
     */
    fun tapSeeMore(mealPlanName: String, mealPlanType: String) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.SeeMore.value,
            locUrl = MealPlanning.PageData.PageName.CuratedMealPlan.value.replace("PLACEHOLDER", mealPlanName),
            linkPosition = "0",
        )
        attributes.putAll(curatedPageData(mealPlanName, mealPlanType).toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        service.trackAction(
            action = AnalyticsAction.TapSeeMore,
            data = attributes,
        )
    }

    /**
     * A null mealPlanName sends no ContentTags. A non-null name, even a blank one, replaces
     * PLACEHOLDER in the ContentTag template.
     */
    fun trackScheduleMealPlanPage(mealPlanName: String?) {
        sendPage(
            pageName = MealPlanning.PageData.PageName.ScheduleMealPlan.value,
            contentSubSection = MealPlanning.PageData.ContentSubSection.ScheduleMealPlan.value,
            contentPageType = MealPlanning.PageData.ContentPageType.MealPlanSchedule.value,
            tags = mealPlanName,
        )
    }

    fun scheduleRecipe(
        protocol: RecipeProtocol,
        scheduleType: String,
        scheduleDates: String,
    ) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        // format fills the link title template's specifiers with scheduleType and then
        // scheduleDates, in that order, without further processing.
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.ScheduleRecipeFromMealPlan.value.format(
                scheduleType,
                scheduleDates,
            ),
            locUrl = MealPlanning.PageData.PageName.ScheduleMealPlan.value,
            linkPosition = "0",
        )
        // These are the same page fields that sendPage builds for trackScheduleMealPlanPage. They
        // are repeated here because actions do not go through sendPage.
        val pageData = AnalyticsPageData(
            contentSiteSection = MealPlanning.PageData.ContentSiteSection.MealPlan.value,
            contentSubSection = MealPlanning.PageData.ContentSubSection.ScheduleMealPlan.value,
            contentPageType = MealPlanning.PageData.ContentPageType.MealPlanSchedule.value,
            pageName = MealPlanning.PageData.PageName.ScheduleMealPlan.value,
        )
        // The recipe's analytics keys are merged last, so they take precedence over page and link
        // values on a collision.
        val recipePostItemMap = protocol.analyticsMap.toMap()

        attributes.putAll(pageData.toAnalyticsMap())
        attributes.putAll(analyticsLinkData.toAnalyticsMap())
        attributes.putAll(recipePostItemMap)
        service.trackAction(
            action = AnalyticsAction.ScheduleRecipe,
            data = attributes,
        )
    }

    /**
     * Returns the repository's screen id, or an empty string when the repository returns null, and
     * makes no tracking call.
     */
    fun trackMealPlanName(): String = repository.getScreenId() ?: ""

    /**
     * Curated meal-plan page data shared by the remove, add and see-more paths. The name is the
     * first format argument of the sub-section and defaultCollectionId the second; only the name
     * replaces PLACEHOLDER in the page name.
     */
    private fun curatedPageData(mealPlanName: String, defaultCollectionId: String) = AnalyticsPageData(
        contentSiteSection = MealPlanning.PageData.ContentSiteSection.MealPlan.value,
        contentSubSection = MealPlanning.PageData.ContentSubSection.CuratedMealPlan.value.format(
            mealPlanName,
            defaultCollectionId,
        ),
        contentPageType = MealPlanning.PageData.ContentPageType.CuratedMealPlan.value,
        pageName = MealPlanning.PageData.PageName.CuratedMealPlan.value.replace("PLACEHOLDER", mealPlanName),
    )

    /**
     * As in scheduleRecipe, recipe analytics keys go in after page and link data, so they win on a
     * collision.
     */
    fun addRecipeToMealPlan(
        mealPlanName: String,
        mealPlanType: String,
        protocol: RecipeProtocol,
    ) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val linkData = AnalyticsLinkData(
            moduleName = MealPlanning.LinkData.Module.MealPlanning.value,
            linkTitle = MealPlanning.LinkData.LinkTitle.AddRecipeToMealPlan.value,
            locUrl = MealPlanning.PageData.PageName.CuratedMealPlan.value.replace("PLACEHOLDER", mealPlanName),
            linkPosition = "0",
        )
        val pageData = curatedPageData(
            mealPlanName = mealPlanName,
            defaultCollectionId = mealPlanType,
        )
        val recipePostItemMap = protocol.analyticsMap.toMap()

        attributes.putAll(pageData.toAnalyticsMap())
        attributes.putAll(linkData.toAnalyticsMap())
        attributes.putAll(recipePostItemMap)
        service.trackAction(
            action = AnalyticsAction.AddRecipeToMealPlan,
            data = attributes,
        )
    }

    /**
     * Builds the same page name and sub-section as curatedPageData but sends a state event through
     * sendPage. A non-null linkData replaces the repository default, but sendPage still overwrites
     * its targetURL with the page name.
     */
    fun trackCuratedPage(
        mealPlanName: String,
        mealPlanType: String,
        linkData: AnalyticsLinkData?,
    ) = sendPage(
        pageName = MealPlanning.PageData.PageName.CuratedMealPlan.value.replace("PLACEHOLDER", mealPlanName),
        contentSubSection = MealPlanning.PageData.ContentSubSection.CuratedMealPlan.value.format(
            mealPlanName,
            mealPlanType,
        ),
        contentPageType = MealPlanning.PageData.ContentPageType.CuratedMealPlan.value,
        linkData = linkData,
    )

    /**
     * Sends the My Meal Plan screen view with content tags derived from the persisted meal plan
     * count. The page data equals what myMealPlanPageData builds for the same arguments.
     */
    fun trackMyMealPlanView(currentPage: Int, pageCount: Int) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        val hasStartedMealPlan = persistentData.getMealPlanCount()
        // A count above zero marks the state active; zero or any negative value marks it empty.
        // E.g. 3 gives "mealPlanState|<active>,mealPlanRecipeCount|<3>", and 0 gives
        // "mealPlanState|<empty>,mealPlanRecipeCount|<0>".
        val mealPlanState = if (hasStartedMealPlan > 0) "mealPlanState|<active>" else "mealPlanState|<empty>"
        val recipeCount = "mealPlanRecipeCount|<$hasStartedMealPlan>"

        val pageData = AnalyticsPageData(
            contentSiteSection = MealPlanning.PageData.ContentSiteSection.MealPlan.value,
            contentSubSection = MealPlanning.PageData.ContentSubSection.MyMealPlan.value.format(
                currentPage, pageCount,
            ),
            contentPageType = MealPlanning.PageData.ContentPageType.MyMealPlan.value,
            pageName = MealPlanning.PageData.PageName.MyMealPlan.value,
        )

        // Default link data retargeted at the My Meal Plan page name, as sendPage does for other
        // views.
        val linkData = repository.getDefaultLinkData().copy(
            targetURL = pageData.pageName,
        )

        attributes.putAll(pageData.toAnalyticsMap())
        attributes.putAll(linkData.toAnalyticsMap())
        // Written after both maps, so these tags replace any ContentTags value those maps carried.
        attributes[AnalyticsKey.ContentTags] = "$mealPlanState,$recipeCount"

        service.trackState(AnalyticsState.EMPTY, attributes)
    }

    /**
     * onboardingPages as decimal text replaces PLACEHOLDER in the onboarding sub-section, e.g. 3
     * gives "3" in place of the token.
     */
    fun onboardingView(onboardingPages: Int) = sendPage(
        MealPlanning.PageData.PageName.MealPlanOnboarding.value,
        contentSubSection = MealPlanning.PageData.ContentSubSection.OnboardingMealPlan.value.replace(
            "PLACEHOLDER",
            onboardingPages.toString(),
        ),
        contentPageType = MealPlanning.PageData.ContentPageType.OnboardingMealPlan.value,
    )

    // endregion

    // region Generic

    private fun sendPage(
        pageName: String,
        contentSubSection: String,
        contentPageType: String,
        tags: String? = null,
        linkData: AnalyticsLinkData? = null,
    ) {
        val attributes = LinkedHashMap<AnalyticsKey, String>()
        // Every page sent here gets the MealPlan site section, so views that need another section,
        // such as trackTopicView, build their own state event.
        val pageData = AnalyticsPageData(
            contentSiteSection = MealPlanning.PageData.ContentSiteSection.MealPlan.value,
            contentSubSection = contentSubSection,
            contentPageType = contentPageType,
            pageName = pageName,
        )
        // Caller link data takes precedence over the repository default. Either way targetURL is
        // overwritten with pageName, so the link points at the page being reported.
        val analyticsLinkData = linkData ?: repository.getDefaultLinkData()
        val analyticsLinkDataWithPageName = analyticsLinkData.copy(
            targetURL = pageName,
        )

        attributes.putAll(pageData.toAnalyticsMap())
        attributes.putAll(analyticsLinkDataWithPageName.toAnalyticsMap())
        // With null tags, ContentTags is left as the merged maps set it. Otherwise the tag value
        // replaces PLACEHOLDER in the ContentTag template and overrides any earlier entry.
        if (tags != null) {
            attributes[AnalyticsKey.ContentTags] = MealPlanning.Tags.ContentTag.value.replace("PLACEHOLDER", tags)
        }

        // Every state event here uses AnalyticsState.EMPTY, and the page identity travels only in
        // the attributes.
        service.trackState(AnalyticsState.EMPTY, attributes)
    }

    /**
     * Passes the page name straight to the repository without building any page or link data here.
     */
    fun trackPage(pageName: String) = repository.trackPage(pageName)

    // endregion
}
