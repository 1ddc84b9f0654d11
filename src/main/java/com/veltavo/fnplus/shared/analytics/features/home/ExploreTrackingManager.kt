/*
 * Records user actions on the explore landing pages as analytics events. The page type and page
 * name are mutable state set through setPage, and each event reads them when it is sent, either as
 * the link location or through createContext, so setPage has to run before events can carry the
 * current page. Plain taps go to the repository's trackLink as one AnalyticsLinkData. Events that
 * carry an action go to the service's track, through sendEvent for link data plus page context, or
 * through sendEventWithProtocol when a recipe, collection or content payload is added as well.
 * Utility card taps all funnel through sendUtilityCardEvent, and UtilityCardTapType chooses the
 * link title.
 */
package com.veltavo.fnplus.shared.analytics.features.home

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.protocols.CollectionSummaryProtocol
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol
import com.veltavo.fnplus.shared.analytics.protocols.RecipeProtocol2
import java.util.Locale

class ExploreTrackingManager(
    val analyticsService: AnalyticsService,
    val analyticsRepository: AnalyticsRepository
) {

    /**
     * Both fields start empty and are lowercased when set through setPage; events sent before that
     * carry empty page values.
     */
    var pageType: String = ""
    var pageName: String = ""

    /**
     * Separates a tap on a utility card's call-to-action from a tap on its text, so one card can
     * report two different link titles.
     */
    enum class UtilityCardTapType {
        CTA,
        TEXT
    }

    /**
     * Built fresh on each call, so it reflects the latest setPage values; the sub-section and page
     * type are fixed, while the site section follows pageType.
     */
    fun createContext(): AnalyticsPageData {
        return AnalyticsPageData(
            contentSiteSection = pageType,
            contentSubSection = "explore",
            contentPageType = "landing",
            pageName = pageName
        )
    }

    /**
     * Link data goes in first and the context second, so on a shared key the page context wins;
     * sendEventWithProtocol applies the opposite order.
     */
    fun sendEvent(action: AnalyticsAction, linkData: AnalyticsLinkData) {
        val map = mutableMapOf<AnalyticsKey, String>().apply {
            putAll(linkData.analyticsMap)
            putAll(createContext().analyticsMap)
        }
        analyticsService.track(action, map)
    }

    fun trackTopPicksPromo(index: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                AnalyticsConstants.LandingPage.LinkData.Module.Explore.value,
                AnalyticsConstants.LandingPage.LinkData.LinkTitle.TopPicsPromo.value,
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    /**
     * Sends only the link map, with no page context, unlike sendEvent; the search bar is a single
     * element, so its position is fixed at "0".
     */
    fun trackSearchBarTap() {
        analyticsService.track(
            AnalyticsAction.TapSearchBar,
            AnalyticsLinkData(
                moduleName = "search bar",
                linkTitle = "search",
                locUrl = pageName,
                targetURL = AnalyticsConstants.TargetURL.OnPageInteraction.value,
                linkPosition = "0"
            ).analyticsMap
        )
    }

    /**
     * Example: a tap on the saved recipe card's button sends the SavedRecipeCta title, and a tap
     * on its text sends SavedRecipeText, both under the utility card module.
     */
    fun trackSavedRecipeTap(tapType: UtilityCardTapType) {
        when (tapType) {
            UtilityCardTapType.CTA -> sendUtilityCardEvent(
                AnalyticsConstants.LinkTitle.SavedRecipeCta.value
            )

            UtilityCardTapType.TEXT -> sendUtilityCardEvent(
                AnalyticsConstants.LinkTitle.SavedRecipeText.value
            )
        }
    }

    /**
     * Reuses the top picks sub-navigation event, so this link is reported with module "top picks
     * sub-nav" and the given index as its position.
     */
    fun trackViewShoppingList(index: Int) {
        trackTopPicksSubNav(
            title = "view shopping list",
            index = index
        )
    }

    /**
     * Reports the same link title as trackViewShoppingList but under the promo unit module, which
     * keeps the two entry points apart.
     */
    fun trackShoppingListPromo(index: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = "shopping list promo unit - top picks",
                linkTitle = "view shopping list",
                locUrl = pageName,
                linkPosition = index.toString()
            )
        )
    }

    /**
     * The empty and active shopping list cards differ only in title, so the card's state shows up
     * only in linkTitle.
     */
    fun trackEmptyShoppingList() {
        sendUtilityCardEvent(
            AnalyticsConstants.LinkTitle.EmptyShoppingList.value
        )
    }

    fun trackActiveShoppingList() {
        sendUtilityCardEvent(
            AnalyticsConstants.LinkTitle.ActiveShoppingList.value
        )
    }

    fun trackEmptyMealPlan() {
        sendUtilityCardEvent(
            AnalyticsConstants.LinkTitle.EmptyMealPlan.value
        )
    }

    fun trackUnscheduledMealPlanTap(tapType: UtilityCardTapType) {
        when (tapType) {
            UtilityCardTapType.CTA -> sendUtilityCardEvent(
                AnalyticsConstants.LinkTitle.UnscheduledMealPlanCta.value
            )

            UtilityCardTapType.TEXT -> sendUtilityCardEvent(
                AnalyticsConstants.LinkTitle.UnscheduledMealPlanText.value
            )
        }
    }

    fun trackScheduledMealPlanTap(tapType: UtilityCardTapType) {
        when (tapType) {
            UtilityCardTapType.CTA -> sendUtilityCardEvent(
                AnalyticsConstants.LinkTitle.ScheduledMealPlanCta.value
            )

            UtilityCardTapType.TEXT -> sendUtilityCardEvent(
                AnalyticsConstants.LinkTitle.ScheduledMealPlanText.value
            )
        }
    }

    /**
     * For this card the text branch sends the go-to-show title, so the two branches report a CTA
     * title and a go-to-show title.
     */
    fun trackEpisodeContinueWatchingTap(tapType: UtilityCardTapType) {
        when (tapType) {
            UtilityCardTapType.CTA -> sendUtilityCardEvent(
                AnalyticsConstants.LinkTitle.EpisodeContinueWatchingCta.value
            )

            UtilityCardTapType.TEXT -> sendUtilityCardEvent(
                AnalyticsConstants.LinkTitle.EpisodeContinueWatchingGoToShow.value
            )
        }
    }

    /**
     * No position is passed, so the event carries whatever AnalyticsLinkData uses when
     * linkPosition is left out.
     */
    fun trackNextUpClass() {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.NextUpClass.value,
                linkTitle = AnalyticsConstants.LinkTitle.NextUpClass.value,
                locUrl = pageName
            )
        )
    }

    /**
     * Shared by every utility card method above; it passes no position, so the cards are told
     * apart only by linkTitle.
     */
    fun sendUtilityCardEvent(linkTitle: String) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.UtilityCard.value,
                linkTitle = linkTitle,
                locUrl = pageName
            )
        )
    }

    /**
     * rowName becomes the module name and index becomes the position; the event goes through
     * sendEvent, so the page context from createContext is added to it.
     */
    fun trackExpandRelatedRecipesModule(
        rowName: String,
        index: Int
    ) {
        val linkData = AnalyticsLinkData(
            rowName,
            "see #x recipes",
            pageName,
            "related recipes module",
            index.toString()
        )
        // Built but not used; the event below assembles its own map.
        mutableMapOf<AnalyticsKey, String>().apply {
            putAll(linkData.analyticsMap)
            putAll(createContext().analyticsMap)
        }
        sendEvent(
            AnalyticsAction.ExpandRelatedRecipesModule,
            linkData
        )
    }

    /**
     * Every link value here is fixed, so only the context added by sendEvent follows the current
     * page.
     */
    fun trackCollapseRelatedRecipesModule() {
        sendEvent(
            AnalyticsAction.CollapseRelatedRecipesModule,
            AnalyticsLinkData(
                "related recipes module",
                "collapse",
                "related recipes module",
                "on-page interaction",
                "0"
            )
        )
    }

    /**
     * The card methods below share one pattern: rowName is the module, the title names the card
     * kind, and the index becomes the position; for example, index 4 in row "trending" gives
     * position "4" under module "trending".
     */
    fun trackCourseCard(
        rowName: String,
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "course card",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    fun trackEpisodeCard(
        rowName: String,
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "episode card",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    fun trackVideoCollectionCard(
        rowName: String,
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "video collection card",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    fun trackHowToCard(
        rowName: String,
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "how to card",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    fun trackLiveClassCard(
        rowName: String,
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "live class card",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    fun trackOnDemandClassCard(
        rowName: String,
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "on-demand class card",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    fun trackRecipeCard(
        rowName: String,
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "recipe card",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    fun trackRecipeCollectionCard(
        rowName: String,
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                rowName,
                "recipe collection card",
                pageName,
                linkPosition = index.toString()
            )
        )
    }

    /**
     * title is passed straight through as the link title, so each sub-nav entry, such as "view
     * shopping list" from trackViewShoppingList, reports under one shared module.
     */
    fun trackTopPicksSubNav(
        title: String,
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = "top picks sub-nav",
                linkTitle = title,
                locUrl = pageName,
                linkPosition = index.toString()
            )
        )
    }

    /**
     * The location and target are fixed strings rather than pageName, so this event reports the
     * same location whatever setPage last stored.
     */
    fun trackMealPlanning(
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = "top carousel",
                linkTitle = "meal planning",
                locUrl = "fnk:landing:top-picks",
                targetURL = "fnk:meal-plan:my-meal-plan",
                linkPosition = index.toString()
            )
        )
    }

    /**
     * Goes through trackLink with no action or payload, unlike saveRecipeLoggedOut, which sends
     * the recipe's analytics map with its own action.
     */
    fun trackTopPicksSaveRecipeLoggedOut(
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = "top picks",
                linkTitle = "save recipe-logged out",
                locUrl = pageName,
                linkPosition = index.toString()
            )
        )
    }

    fun trackTopPicksSaveRecipeCollectionLoggedOut(
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = "top picks",
                linkTitle = "save recipe collection-logged out",
                locUrl = pageName,
                linkPosition = index.toString()
            )
        )
    }

    /**
     * payload.data() is copied into a new map here, and sendEventWithProtocol copies it again, so
     * the map returned by the payload is only read; link data overrides any payload key it shares.
     */
    fun trackSetReminder(
        rowName: String,
        index: Int,
        payload: ContentInfoProtocol
    ) {
        sendEventWithProtocol(
            AnalyticsAction.SetReminder,
            AnalyticsLinkData(
                rowName,
                "set reminder",
                pageName,
                "on-page interaction",
                index.toString()
            ),
            map = mutableMapOf<AnalyticsKey, String>().apply {
                putAll(payload.data())
            }
        )
    }

    /**
     * The target names the add-to-board dialogue, and the collection payload's map is merged
     * beneath the page context and link data.
     */
    fun trackShowSaveDialogueRecipeCollection(
        index: Int,
        payload: CollectionSummaryProtocol
    ) {
        sendEventWithProtocol(
            AnalyticsAction.ShowSaveDialogueRecipeCollection,
            AnalyticsLinkData(
                moduleName = "top picks",
                linkTitle = "show save dialogue - recipe collection",
                locUrl = pageName,
                targetURL = "fnk:saves:saves - add to board dialogue",
                linkPosition = index.toString()

            ),
            payload.analyticsMap
        )
    }

    fun trackShowSaveDialogueRecipe(
        index: Int,
        payload: RecipeProtocol2
    ) {
        sendEventWithProtocol(
            AnalyticsAction.ShowSaveDialogueRecipe,
            AnalyticsLinkData(
                moduleName = "top picks",
                linkTitle = "show save dialogue - recipe",
                locUrl = pageName,
                targetURL = "fnk:saves:saves - add to board dialogue",
                linkPosition = index.toString()

            ),
            payload.analyticsMap
        )
    }

    /**
     * Uses the same dialogue target as the show-dialogue events, so the save is reported against
     * the dialogue and not the landing page.
     */
    fun saveRecipe(
        index: Int,
        payload: RecipeProtocol2
    ) {
        sendEventWithProtocol(
            AnalyticsAction.SaveRecipe,
            AnalyticsLinkData(
                moduleName = "top picks",
                linkTitle = "save recipe",
                locUrl = pageName,
                targetURL = "fnk:saves:saves - add to board dialogue",
                linkPosition = index.toString()
            ),
            payload.analyticsMap
        )
    }

    fun saveRecipeCollection(
        index: Int,
        payload: CollectionSummaryProtocol
    ) {
        sendEventWithProtocol(
            AnalyticsAction.SaveRecipeCollection,
            AnalyticsLinkData(
                moduleName = "top picks",
                linkTitle = "save recipe collection",
                locUrl = pageName,
                targetURL = "fnk:saves:saves - add to board dialogue",
                linkPosition = index.toString()
            ),
            payload.analyticsMap
        )
    }

    /**
     * Location and target are swapped compared with saving: the tap is reported from the dialogue,
     * with the landing pageName as its target.
     */
    fun unSaveRecipe(
        index: Int,
        payload: RecipeProtocol2
    ) {
        sendEventWithProtocol(
            AnalyticsAction.UnSaveRecipe,
            AnalyticsLinkData(
                moduleName = "saves - dialogue",
                linkTitle = "unsave recipe",
                locUrl = "fnk:saves:saves - add to board dialogue",
                targetURL = pageName,
                linkPosition = index.toString()
            ),
            payload.analyticsMap
        )
    }

    fun unSaveRecipeCollection(
        index: Int,
        payload: CollectionSummaryProtocol
    ) {
        sendEventWithProtocol(
            AnalyticsAction.UnSaveRecipeCollection,
            AnalyticsLinkData(
                moduleName = "saves - dialogue",
                linkTitle = "unsave recipe collection",
                locUrl = "fnk:saves:saves - add to board dialogue",
                targetURL = pageName,
                linkPosition = index.toString()
            ),
            payload.analyticsMap
        )
    }

    /**
     * isAccountRedirect picks the title: true gives "save recipe - create account redirect" and
     * false gives "save recipe - login redirect"; the location is a fixed explore landing name,
     * not pageName.
     */
    fun saveRecipeLoggedOut(
        index: Int,
        isAccountRedirect: Boolean,
        payload: RecipeProtocol2
    ) {
        sendEventWithProtocol(
            AnalyticsAction.SaveRecipeLoggedOut,
            AnalyticsLinkData(
                moduleName = "top picks",
                linkTitle = if (isAccountRedirect) {
                    "save recipe - create account redirect"
                } else {
                    "save recipe - login redirect"
                },
                locUrl = "fnk:landing:explore landing",
                targetURL = "fnk:saves:saves - add to board dialogue",
                linkPosition = index.toString()
            ),
            payload.analyticsMap
        )
    }

    fun saveRecipeCollectionLoggedOut(
        index: Int,
        isAccountRedirect: Boolean,
        payload: CollectionSummaryProtocol
    ) {
        sendEventWithProtocol(
            AnalyticsAction.SaveRecipeCollectionLoggedOut,
            AnalyticsLinkData(
                moduleName = "top picks",
                linkTitle = if (isAccountRedirect) {
                    "save recipe collection - create account redirect"
                } else {
                    "save recipe collection - login redirect"
                },
                locUrl = "fnk:landing:explore landing",
                targetURL = "fnk:saves:saves - add to board dialogue",
                linkPosition = index.toString()
            ),
            payload.analyticsMap
        )
    }

    /**
     * Module and title both come from constants, so only the position changes, following index.
     */
    fun trackImportCard(
        index: Int
    ) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.PersonalRecipeCard.value,
                linkTitle = AnalyticsConstants.LinkTitle.ImportCard.value,
                locUrl = pageName,
                linkPosition = index.toString()
            )
        )
    }

    /**
     * Locale.US keeps the lowercasing independent of the device locale; for example, "Explore"
     * becomes "explore" on any device, whereas a Turkish locale would turn "I" into a dotless "ı".
     */
    fun setPage(pageType: String, pageName: String) {
        this.pageType = pageType.lowercase(Locale.US)
        this.pageName = pageName.lowercase(Locale.US)
    }

    // Later entries win: link data overrides page context, which overrides the payload.
    fun sendEventWithProtocol(
        action: AnalyticsAction,
        analyticsLinkData: AnalyticsLinkData,
        map: Map<AnalyticsKey, String>
    ) {
        // toMutableMap makes a copy, so the putAll calls below leave the caller's map unchanged.
        val data: MutableMap<AnalyticsKey, String> = map.toMutableMap()
        // Example: if the payload and the link data carry the same key, the payload value is
        // overwritten first by the context, if the context has that key, and finally by the link
        // value.
        data.putAll(createContext().analyticsMap)
        data.putAll(analyticsLinkData.analyticsMap)

        analyticsService.track(action, data)
    }
}
