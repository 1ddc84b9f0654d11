/*
 * Reports analytics for the recipes landing page. Every event uses the fixed landing page name as
 * its location, and the position is the caller's sort index turned into a string. Card, topic,
 * chef, show and saved-recipe taps and the logged-out save taps go to the repository's trackLink.
 * The two save-dialogue taps instead build a context map and send an action event to the service,
 * one of them on top of the recipe protocol's own data.
 */
package com.veltavo.fnplus.shared.analytics.features.home

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.protocols.RecipeProtocol2

class RecipesAnalytics(
    private val service: AnalyticsService,
    private val repository: AnalyticsRepository,
) {

    fun getCurrentPage() = repository.getLinkData()

    /**
     * Rebuilt on every call. Every field is fixed, and the page name comes from getPageName.
     */
    fun buildPageData() = AnalyticsPageData(
        contentSiteSection = "recipes",
        contentSubSection = "explore",
        contentPageType = "landing",
        pageName = getPageName(),
    )

    /**
     * Used both as the page data name and as the location of every link sent by this class.
     */
    private fun getPageName() = "fnk:landing:recipes landing"

    /**
     * Sends the action with the recipes page data and the given link data.
     */
    private fun sendRecipesEvent(action: AnalyticsAction, linkData: AnalyticsLinkData): Unit =
        LinkedHashMap<String, Any>().run {
            // Page context is written first and link context second, so a key present in both
            // carries the link value.
            putAll(buildPageData().toContextData())
            putAll(linkData.toContextData())

            service.trackActionEvent(action.value, this)
        }

    /**
     * Sends the action with the protocol's data plus the recipes page data and the given link data.
     */
    private fun sendRecipesEventWithData(
        action: AnalyticsAction,
        lData: AnalyticsLinkData,
        protocol: RecipeProtocol2,
    ): Unit =
        protocol.data().run {
            // Page and link entries go into the map returned by protocol.data(), replacing any
            // protocol entries that share a key. That whole map is then sent.
            putAll(buildPageData().toContextData())
            putAll(lData.toContextData())

            service.trackActionEvent(action.value, this)
        }

    /**
     * The sort position becomes the link position as text; for example 4 gives "4". The row name
     * becomes the module name.
     */
    fun trackRecipeCollectionCardTap(rowName: String, sortPosition: Int) {
        val pageName = getPageName()
        val lData = AnalyticsLinkData(
            moduleName = rowName,
            linkTitle = "recipe collection card",
            locUrl = pageName,
            linkPosition = "$sortPosition"
        )

        repository.trackLink(
            linkData = lData,
        )
    }

    /**
     * The module name is fixed to "topics", so only the position tells one topic tap from another.
     */
    fun trackTopicTap(sortPosition: Int) {
        val pageName = getPageName()
        val lData = AnalyticsLinkData(
            moduleName = "topics",
            linkTitle = "tap topic",
            locUrl = pageName,
            linkPosition = "$sortPosition"
        )

        repository.trackLink(
            linkData = lData,
        )
    }

    fun trackRecipeCardTap(rowName: String, sortPosition: Int) {
        val pageName = getPageName()

        val lData = AnalyticsLinkData(
            moduleName = rowName,
            linkTitle = "recipe card",
            locUrl = pageName,
            linkPosition = "$sortPosition"
        )

        repository.trackLink(
            linkData = lData,
        )
    }

    fun trackRecipeOfDayCardTap(rowName: String, sortPosition: Int) {
        val pageName = getPageName()

        val lData = AnalyticsLinkData(
            moduleName = rowName,
            linkTitle = "recipe of the day card",
            locUrl = pageName,
            linkPosition = "$sortPosition"
        )

        repository.trackLink(
            linkData = lData,
        )
    }

    /**
     * Saved recipes and the saved recipes board share the "saves row" module. They differ only by
     * title and position.
     */
    fun trackSavedRecipeTap(sortPosition: Int) {
        val pageName = getPageName()

        val lData = AnalyticsLinkData(
            moduleName = "saves row",
            linkTitle = "saved recipe",
            locUrl = pageName,
            linkPosition = "$sortPosition"
        )

        repository.trackLink(
            linkData = lData,
        )
    }

    fun trackSavedRecipesBoardTap() {
        val pageName = getPageName()
        // The board is always reported at position 0.
        val position = 0

        val lData = AnalyticsLinkData(
            moduleName = "saves row",
            linkTitle = "saved recipes board",
            locUrl = pageName,
            linkPosition = "$position"
        )

        repository.trackLink(
            linkData = lData,
        )
    }

    /**
     * The chef's name is the link title, so each chef is told apart by name as well as position.
     */
    fun trackRecipeChefTap(chefName: String, sortPosition: Int) {
        val pageName = getPageName()

        val lData = AnalyticsLinkData(
            moduleName = "recipes from our chefs",
            linkTitle = chefName,
            locUrl = pageName,
            linkPosition = "$sortPosition"
        )

        repository.trackLink(
            linkData = lData,
        )
    }

    fun trackRecipesFromShowTap(showName: String, sortPosition: Int) {
        val pageName = getPageName()

        val lData = AnalyticsLinkData(
            moduleName = "recipes from our shows",
            linkTitle = showName,
            locUrl = pageName,
            linkPosition = "$sortPosition"
        )

        repository.trackLink(
            linkData = lData,
        )
    }

    /**
     * Targets the add-to-board dialogue page. The recipe's protocol data is sent together with the
     * page and link context.
     */
    fun trackShowSaveDialogueRecipe(sortPosition: Int, protocol: RecipeProtocol2) {
        val pageName = getPageName()

        val lData = AnalyticsLinkData(
            moduleName = "recipes landing",
            linkTitle = "show save dialogue - recipe",
            locUrl = pageName,
            targetURL = "fnk:saves:saves - add to board dialogue",
            linkPosition = "$sortPosition"
        )

        sendRecipesEventWithData(
            action = AnalyticsAction.ShowSaveDialogueRecipe,
            lData = lData,
            protocol = protocol,
        )
    }

    /**
     * Same link shape as the recipe dialogue, but without protocol data, so only page and link
     * context is sent.
     */
    fun trackRecipeCollectionCardSaveDialogue(sortPosition: Int) {
        val pageName = getPageName()

        val lData = AnalyticsLinkData(
            moduleName = "recipes landing",
            linkTitle = "show save dialogue - recipe collection",
            locUrl = pageName,
            targetURL = "fnk:saves:saves - add to board dialogue",
            linkPosition = "$sortPosition"
        )

        sendRecipesEvent(
            action = AnalyticsAction.ShowSaveDialogueRecipeCollection,
            linkData = lData,
        )
    }

    /**
     * Logged-out saves are recorded with no target URL, unlike the dialogue events above.
     */
    fun trackSaveRecipeLoggedOut(sortPosition: Int) {
        val pageName = getPageName()

        repository.trackLink(
            linkData = AnalyticsLinkData(
                moduleName = "recipes landing",
                linkTitle = "save recipe-logged out",
                locUrl = pageName,
                linkPosition = "$sortPosition"
            ),
        )
    }

    fun trackSaveCollectionLoggedOut(sortPosition: Int) {
        val pageName = getPageName()

        repository.trackLink(
            linkData = AnalyticsLinkData(
                moduleName = "recipes landing",
                linkTitle = "save recipe collection-logged out",
                locUrl = pageName,
                linkPosition = "$sortPosition"
            ),
        )
    }
}
