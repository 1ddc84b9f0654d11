/*
 * Turns shopping-list user events into analytics payloads and sends them through AnalyticsService,
 * as actions or as PageLoad states for page and onboarding loads. Most action methods go through
 * buildTrackingMap, which merges a shopping-list page description, a link aimed at an on-page
 * interaction, and optional platform and content-tag entries. trackSortBy and trackGoToRecipe
 * store link data in AnalyticsRepository. trackPageLoad and trackRecipeDrawerPageLoad read the
 * last stored link back, so a load reports the link recorded before it. Recipe-detail events take
 * their page data from RecipeEnhancedTracker instead.
 */
package com.veltavo.fnplus.shared.analytics.features.shopping

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.LinkData.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.LinkData.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.LinkData.TargetUrl
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.PageData.ContentPageType
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.PageData.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.PageData.OnBoarding
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.PageData.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.Tags
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.features.details.RecipeEnhancedTracker
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingRecipeItem

/**
 * Keeps no state of its own; the shared link and page-name state lives in AnalyticsRepository.
 */
class ShoppingListTrackingManager(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository,
    private val recipeDetailsTrackingManager: RecipeEnhancedTracker
) {
    /**
     * Classifies how an item was added; trackAddItem maps each value to exactly one analytics
     * action.
     */
    enum class AddMethod {
        EMPTY_POPULAR_SUGGESTION,
        SEARCH_POPULAR_SUGGESTION,
        SEARCH_SUGGESTION,
        MANUAL
    }

    /**
     * The order of checks matters: null is tested first, then an empty suggestion, then an exact
     * match. For example, itemName "milk" with suggestion "milk" gives MANUAL, while suggestion
     * "mi" gives SEARCH_SUGGESTION. An empty itemName with an empty suggestion gives
     * SEARCH_POPULAR_SUGGESTION, because the empty test runs before the equality test.
     */
    private fun resolveAddMethod(itemName: String, addedFromSuggestion: String?): AddMethod {
        return when {
            addedFromSuggestion == null -> AddMethod.EMPTY_POPULAR_SUGGESTION
            (addedFromSuggestion == "") -> AddMethod.SEARCH_POPULAR_SUGGESTION
            (itemName == addedFromSuggestion) -> AddMethod.MANUAL
            else -> AddMethod.SEARCH_SUGGESTION
        }
    }

    /**
     * Common payload for action events. pageName supplies the page title and the link's locUrl,
     * while the page data's pageURL is set to an empty string here, unlike buildPageData below.
     */
    private fun buildTrackingMap(
        pageName: PageName,
        linkTitle: LinkTitle,
        smActionType: String = "",
        contentTags: String? = null
    ): Map<AnalyticsKey, String> {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.ShoppingList.value,
            pageName = pageName.pageTitle.value,
            contentPageType = ContentPageType.ShoppingList.value,
            pageURL = ""
        )

        val linkData = AnalyticsLinkData(
            moduleName = Module.ShoppingList.value,
            linkTitle = linkTitle.value,
            locUrl = pageName.url,
            targetURL = TargetUrl.OnPageInteraction.value
        )

        // Written only when a platform name was given; the default empty value leaves the key out.
        if (smActionType.isNotEmpty()) data.put(AnalyticsKey.SmActionType, smActionType)

        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)

        // The tag text is inserted into the ContentTag template by replacing its PLACEHOLDER
        // marker; String.replace substitutes every occurrence. A null contentTags adds no tag
        // entry.
        if (contentTags != null) {
            data.put(
                AnalyticsKey.ContentTags,
                Tags.ContentTag.value.replace("PLACEHOLDER", contentTags)
            )
        }

        return data
    }

    /**
     * Same page fields as the page part of buildTrackingMap, except that pageURL is set to the
     * page's url.
     */
    fun buildPageData(pageName: PageName): AnalyticsPageData {
        return AnalyticsPageData(
            contentSiteSection = ContentSiteSection.ShoppingList.value,
            pageName = pageName.pageTitle.value,
            contentPageType = ContentPageType.ShoppingList.value,
            pageURL = pageName.url
        )
    }

    /**
     * Sends nothing; it only records the page name in AnalyticsRepository.
     */
    fun trackRecipeDetailsPageView(pageName: String) {
        analyticsRepository.updatePageName(pageName)
    }

    /**
     * The action and link title follow isChecked, and the page follows the sort mode. For example,
     * unchecking in category sort reports ShoppingListUncheckItem on the CategorySort page.
     */
    fun trackCheckItem(isCategorySort: Boolean, isChecked: Boolean, contentTag: String?) {
        val actionType = if (isChecked) AnalyticsAction.ShoppingListCheckItem else AnalyticsAction.ShoppingListUncheckItem
        val linkTitle = if (isChecked) LinkTitle.ShoppingListCheckItem else LinkTitle.ShoppingListUncheckItem
        val trackingMap = buildTrackingMap(
            pageName = if (isCategorySort) PageName.CategorySort else PageName.RecipeSort,
            linkTitle = linkTitle,
            contentTags = contentTag
        )
        analyticsService.trackAction(
            action = actionType,
            data = trackingMap
        )
    }

    fun trackShare(pageName: PageName, contentTag: String?) {
        val trackingMap = buildTrackingMap(
            pageName = pageName,
            linkTitle = LinkTitle.ShareShoppingList,
            contentTags = contentTag
        )

        analyticsService.trackAction(
            action = AnalyticsAction.ShoppingListShare,
            data = trackingMap
        )
    }

    fun trackEditItem(isCategorySort: Boolean, contentTag: String?) {
        val trackingMap = buildTrackingMap(
            pageName = if (isCategorySort) PageName.CategorySort else PageName.RecipeSort,
            linkTitle = LinkTitle.ShoppingListEditItem,
            contentTags = contentTag
        )

        analyticsService.trackAction(
            action = AnalyticsAction.ShoppingListEditItem,
            data = trackingMap
        )
    }

    /**
     * Reports the new sort mode and then stores the same link in AnalyticsRepository. A later
     * trackPageLoad or trackRecipeDrawerPageLoad that reads lastLinkData picks it up.
     */
    fun trackSortBy(isCategorySort: Boolean) {
        val actionType =
            if (isCategorySort) AnalyticsAction.ShoppingSortByCategory else AnalyticsAction.ShoppingSortByRecipe
        val linkTitle =
            if (isCategorySort) LinkTitle.ShoppingSortByCategory else LinkTitle.ShoppingSortByRecipe
        val pageName = if (isCategorySort) PageName.CategorySort else PageName.RecipeSort

        val trackingMap = buildTrackingMap(
            pageName = pageName,
            linkTitle = linkTitle
        )
        analyticsService.trackAction(
            action =
            actionType,
            data = trackingMap
        )

        // The stored link mirrors the one inside trackingMap but is built separately, so a change
        // to one must be copied to the other.
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                moduleName = Module.ShoppingList.value,
                linkTitle = linkTitle.value,
                locUrl = pageName.url,
                targetURL = TargetUrl.OnPageInteraction.value
            )
        )
    }

    /**
     * platformName goes into SmActionType through buildTrackingMap; an empty name leaves the key
     * out.
     */
    fun trackShareSuccess(pageName: PageName, platformName: String, contentTag: String?) {
        val trackingMap = buildTrackingMap(
            pageName = pageName,
            linkTitle = LinkTitle.ShareShoppingListSuccess,
            smActionType = platformName,
            contentTags = contentTag
        )

        analyticsService.trackAction(
            action = AnalyticsAction.ShoppingListShareSuccess,
            data = trackingMap
        )
    }

    /**
     * The link title is the same for every add path; only the action differs, chosen by
     * resolveAddMethod from the item name and suggestion.
     */
    fun trackAddItem(
        pageName: PageName,
        itemName: String,
        suggestion: String?,
        contentTag: String?
    ) {
        val trackingMap = buildTrackingMap(
            pageName = pageName,
            linkTitle = LinkTitle.ShoppingListAddItem,
            contentTags = contentTag
        )

        val addMethod = resolveAddMethod(itemName, suggestion)

        val actionType = when (addMethod) {
            AddMethod.EMPTY_POPULAR_SUGGESTION -> AnalyticsAction.ShoppingListAddItemFromPopularSuggestionsEmptyState
            AddMethod.SEARCH_POPULAR_SUGGESTION -> AnalyticsAction.ShoppingListAddItemFromPopularSuggestionsInputBox
            AddMethod.SEARCH_SUGGESTION -> AnalyticsAction.ShoppingListAddItemFromSearchTerms
            AddMethod.MANUAL -> AnalyticsAction.ShoppingListAddItemManually
        }

        analyticsService.trackAction(
            action = actionType,
            data = trackingMap
        )
    }

    /**
     * Page fields come from RecipeEnhancedTracker for the given recipe title rather than from a
     * shopping-list page, and the link's locUrl reuses that page's URL; targetURL is not set here.
     */
    fun trackAddItemFromDetails(recipeTitle: String, contentTag: String?) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = recipeDetailsTrackingManager.createPageData(recipeTitle)
        val linkData = AnalyticsLinkData(
            moduleName = Module.ShoppingList.value,
            linkTitle = LinkTitle.ShoppingListAddItem.value,
            locUrl = pageData.pageURL
        )

        data.putAll(pageData.analyticsMap)

        data.putAll(linkData.analyticsMap)

        // Same template substitution as buildTrackingMap, applied after both merges, so it
        // overrides any ContentTags entry from those maps.
        if (contentTag != null) {
            data.put(
                AnalyticsKey.ContentTags,
                Tags.ContentTag.value.replace("PLACEHOLDER", contentTag)
            )
        }

        analyticsService.trackAction(
            action = AnalyticsAction.ShoppingListAddItemFromDetails,
            data = data
        )
    }

    /**
     * Always reports the CategorySort page; this method takes no sort mode.
     */
    fun trackDeleteAllCheckedItems(contentTag: String?) {
        val trackingMap = buildTrackingMap(
            pageName = PageName.CategorySort,
            linkTitle = LinkTitle.ShoppingListDeleteAllCheckedItems,
            contentTags = contentTag
        )

        analyticsService.trackAction(
            action = AnalyticsAction.ShoppingListDeleteAllCheckedItems,
            data = trackingMap
        )
    }

    /**
     * Unlike trackDeleteAllCheckedItems, the caller chooses the page.
     */
    fun trackDeleteAllItems(pageName: PageName, contentTag: String?) {
        val trackingMap = buildTrackingMap(
            pageName = pageName,
            linkTitle = LinkTitle.ShoppingListDeleteAllItems,
            contentTags = contentTag
        )

        analyticsService.trackAction(
            action = AnalyticsAction.ShoppingListDeleteAllItems,
            data = trackingMap
        )
    }

    /**
     * Maps the recipe type's string form to a source label; any type other than the two named ones
     * becomes "pantry-recipe". Nothing is sent here. The link, with contentTags such as
     * "recipeSource|imported-recipe" and the recipe title as locUrl, is only stored in
     * AnalyticsRepository.
     */
    fun trackGoToRecipe(recipe: ShoppingRecipeItem) {
        val recipeSource = when (recipe.type.toString()) {
            "PERSONAL_RECIPE" -> "fn-user-recipe"
            "IMPORTED_RECIPE" -> "imported-recipe"
            else -> "pantry-recipe"
        }
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                moduleName = Module.ShoppingList.value,
                linkTitle = LinkTitle.ShoppingGoToRecipe.value,
                locUrl = recipe.title,
                targetURL = TargetUrl.OnPageInteraction.value,
                contentTags = "recipeSource|$recipeSource"
            )
        )
    }

    /**
     * Undo and delete differ only in link title and action; both pick the page from
     * isCategorySort.
     */
    fun trackUndoDeleteItem(isCategorySort: Boolean, contentTag: String?) {
        val trackingMap = buildTrackingMap(
            pageName = if (isCategorySort) PageName.CategorySort else PageName.RecipeSort,
            linkTitle = LinkTitle.ShoppingListUndoDeleteItem,
            contentTags = contentTag
        )

        analyticsService.trackAction(
            action = AnalyticsAction.ShoppingListUndoDeleteItem,
            data = trackingMap
        )
    }

    fun trackDeleteItem(isCategorySort: Boolean, contentTag: String?) {
        val trackingMap = buildTrackingMap(
            pageName = if (isCategorySort) PageName.CategorySort else PageName.RecipeSort,
            linkTitle = LinkTitle.ShoppingListDeleteItem,
            contentTags = contentTag
        )

        analyticsService.trackAction(
            action = AnalyticsAction.ShoppingListDeleteItem,
            data = trackingMap
        )
    }

    /**
     * Onboarding loads carry page data only, with no stored link merged in;
     * OnBoarding.onboardingStepName derives the page name from stepIndex.
     */
    fun trackOnBoardingPageLoad(stepIndex: Int) {
        val data = mutableMapOf<AnalyticsKey, String>()

        val pageData = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.ShoppingList.value,
            pageName = OnBoarding.onboardingStepName(stepIndex),
            contentPageType = ContentPageType.OnBoarding.value,
            pageURL = OnBoarding.PageName.OnBoarding.value
        )

        data.putAll(pageData.analyticsMap)

        analyticsService.trackState(
            state = AnalyticsState.PageLoad,
            data = data
        )
    }

    /**
     * The page type comes from pageName itself rather than a fixed shopping-list type, so each
     * page value decides its own type.
     */
    fun trackPageLoad(pageName: PageName, contentTag: String?) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.ShoppingList.value,
            pageName = pageName.pageTitle.value,
            contentPageType = pageName.contentPageType.value,
            pageURL = pageName.url
        )
        data.putAll(pageData.analyticsMap)
        // Merged after the page data, so the last stored link, for example from trackSortBy or
        // trackGoToRecipe, wins on any shared key.
        data.putAll(analyticsRepository.lastLinkData().analyticsMap)

        // Written last, so a non-null contentTag replaces any ContentTags entry carried by the
        // stored link, while null keeps that entry.
        if (contentTag != null) {
            data.put(
                AnalyticsKey.ContentTags,
                Tags.ContentTag.value.replace("PLACEHOLDER", contentTag)
            )
        }

        analyticsService.trackState(
            state = AnalyticsState.PageLoad,
            data = data
        )
    }

    /**
     * Like trackPageLoad, but fixed to the RecipeDrawer page and its own page type. contentTag
     * defaults to null, which adds no tag entry.
     */
    fun trackRecipeDrawerPageLoad(contentTag: String? = null) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageName = PageName.RecipeDrawer
        // Whatever link was last stored, such as the one from trackGoToRecipe with its
        // recipeSource tag, is reported with this load.
        val linkDetails = analyticsRepository.lastLinkData()

        val pageData = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.ShoppingList.value,
            pageName = pageName.pageTitle.value,
            contentPageType = ContentPageType.RecipeDrawer.value,
            pageURL = pageName.url
        )

        data.putAll(pageData.analyticsMap)
        data.putAll(linkDetails.analyticsMap)

        if (contentTag != null) {
            data.put(
                AnalyticsKey.ContentTags,
                Tags.ContentTag.value.replace("PLACEHOLDER", contentTag)
            )
        }

        analyticsService.trackState(
            state = AnalyticsState.PageLoad,
            data = data
        )
    }
}
