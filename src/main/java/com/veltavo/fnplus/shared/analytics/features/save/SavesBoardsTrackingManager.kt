/*
 * Builds and sends analytics for the saves drawer and its new-board dialog, covering board select
 * and deselect, add and remove, done, cancel, new board, and the drawer page load. Most public
 * methods fill an AnalyticsLinkData with fixed module, title, location and position text and pass
 * it to sendEvent. sendEvent adds the shared boards page data and an optional content tag, then
 * calls trackAction on the service. trackNewBoardOk instead passes its link straight to the
 * repository. trackBoardsPageLoad builds on the repository's current link and sends a page-load
 * state.
 */
package com.veltavo.fnplus.shared.analytics.features.save

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.Tags

class SavesBoardsTrackingManager(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository,
) {

    /**
     * The caller's board index becomes the link position text, so 2 becomes "2". The index is not
     * checked, so a negative value is sent as it is.
     */
    fun trackDeselectBoard(position: Int) {
        val position = position.toString()
        val linkName = "deselect"
        val pageName = getSavesDrawerPageName()
        val linkData = AnalyticsLinkData(
            moduleName = "boards",
            linkTitle = linkName,
            locUrl = pageName,
            targetURL = "on-page interaction",
            linkPosition = position
        )
        val action = AnalyticsAction.DeselectBoard
        sendEvent(
            action = action,
            linkData = linkData
        )
    }

    /**
     * The position is always "0". The type is used twice: it picks the action through
     * resolveAddToBoardAction and is also passed as the tag. An unmatched type therefore still
     * reaches the tag text, while the action falls back to AddToBoardUnknown.
     */
    fun trackAddToBoard(type: String) {
        val position = "0"
        val linkName = "add to board"
        val pageName = getSavesDrawerPageName()
        val linkData = AnalyticsLinkData(
            moduleName = "boards",
            linkTitle = linkName,
            locUrl = pageName,
            targetURL = "on-page interaction",
            linkPosition = position
        )
        val action = resolveAddToBoardAction(type)
        sendEvent(
            action = action,
            linkData = linkData,
            tag = type
        )
    }

    /**
     * Matches trackDeselectBoard in module, location and target, so only linkTitle and the action
     * tell a select from a deselect.
     */
    fun trackSelectBoard(position: Int) {
        val position = position.toString()
        val linkName = "select"
        val pageName = getSavesDrawerPageName()
        val linkData = AnalyticsLinkData(
            moduleName = "boards",
            linkTitle = linkName,
            locUrl = pageName,
            targetURL = "on-page interaction",
            linkPosition = position
        )
        val action = AnalyticsAction.SelectBoard
        sendEvent(
            action = action,
            linkData = linkData
        )
    }

    /**
     * Uses the "close" module with position "1". trackCloseCancel uses the same module with
     * position "0", so the two buttons differ in both title and position.
     */
    fun trackDoneTap() {
        val position = "1"
        val linkName = "done"
        val pageName = getSavesDrawerPageName()
        val linkData = AnalyticsLinkData(
            moduleName = "close",
            linkTitle = linkName,
            locUrl = pageName,
            targetURL = "on-page interaction",
            linkPosition = position
        )
        val action = AnalyticsAction.TapDone
        sendEvent(
            action = action,
            linkData = linkData
        )
    }

    /**
     * The only drawer event whose target is the dialog name instead of "on-page interaction". That
     * name is also the location used by trackNewBoardCancel and trackNewBoardOk.
     */
    fun trackNewBoardTap() {
        val position = "0"
        val linkName = "new board"
        val pageName = getSavesDrawerPageName()
        val linkData = AnalyticsLinkData(
            moduleName = "boards",
            linkTitle = linkName,
            locUrl = pageName,
            targetURL = NEW_BOARD_DIALOG_BOX_PAGE_NAME,
            linkPosition = position
        )
        val action = AnalyticsAction.TapNewBoard
        sendEvent(
            action = action,
            linkData = linkData
        )
    }

    fun trackCloseCancel() {
        val position = "0"
        val linkName = "cancel"
        val pageName = getSavesDrawerPageName()
        val linkData = AnalyticsLinkData(
            moduleName = "close",
            linkTitle = linkName,
            locUrl = pageName,
            targetURL = "on-page interaction",
            linkPosition = position
        )
        val action = AnalyticsAction.TapCancel
        sendEvent(
            action = action,
            linkData = linkData
        )
    }

    /**
     * The dialog name serves as module, location and page name here. sendEvent still attaches the
     * boards page data built from the drawer page name.
     */
    fun trackNewBoardCancel() {
        val position = "1"
        val linkName = "cancel"
        val pageName = NEW_BOARD_DIALOG_BOX_PAGE_NAME
        val linkData = AnalyticsLinkData(
            moduleName = NEW_BOARD_DIALOG_BOX_PAGE_NAME,
            linkTitle = linkName,
            locUrl = pageName,
            targetURL = "on-page interaction",
            linkPosition = position
        )
        val action = AnalyticsAction.ClickCancel
        sendEvent(
            action = action,
            linkData = linkData
        )
    }

    /**
     * Skips sendEvent, so no action, no boards page data and no targetURL are set here; the link
     * goes to the repository's trackLink as built.
     */
    fun trackNewBoardOk() {
        val position = "0"
        val linkName = "ok"
        val pageName = NEW_BOARD_DIALOG_BOX_PAGE_NAME
        val linkData = AnalyticsLinkData(
            moduleName = pageName,
            linkTitle = linkName,
            locUrl = pageName,
            linkPosition = position
        )
        analyticsRepository.trackLink(
            linkData = linkData
        )
    }

    /**
     * Picks the action from the type as trackAddToBoard does, but passes no tag, so no ContentTags
     * entry is added.
     */
    fun trackRemoveFromBoard(type: String) {
        val position = "0"
        val linkName = "remove from board"
        val pageName = getSavesDrawerPageName()
        val linkData = AnalyticsLinkData(
            moduleName = "boards",
            linkTitle = linkName,
            locUrl = pageName,
            targetURL = "on-page interaction",
            linkPosition = position
        )
        val action = resolveRemoveFromBoardAction(type)
        sendEvent(
            action = action,
            linkData = linkData
        )
    }

    /**
     * The action is always RemoveFromSaves whatever the type; the type only fills the tag.
     */
    fun trackRemoveFromSaves(type: String) {
        val position = "0"
        val linkName = "remove from saves"
        val pageName = getSavesDrawerPageName()
        val linkData = AnalyticsLinkData(
            moduleName = "boards",
            linkTitle = linkName,
            locUrl = pageName,
            targetURL = "on-page interaction",
            linkPosition = position
        )
        val action = AnalyticsAction.RemoveFromSaves
        sendEvent(
            action = action,
            linkData = linkData,
            tag = type
        )
    }

    /**
     * Starts from the repository's current link and replaces only its targetURL with the drawer
     * page name. Link entries go in first and page entries second, so on a shared key the page
     * value wins.
     */
    fun trackBoardsPageLoad() {
        val pageData = createBoardsPageInfo()
        val linkData = analyticsRepository
            .getCurrentLink()
            .copy(targetURL = pageData.getPageName())
        val mParams = mutableMapOf<AnalyticsKey, String>()
        mParams.putAll(linkData.analyticsMap)
        mParams.putAll(pageData.analyticsMap)
        analyticsService.trackState(
            state = AnalyticsState.PageLoad,
            data = mParams
        )
    }

    fun getSavesDrawerPageName(): String {
        return TEMPLATE_SAVES_DRAWER_PAGE_NAME
    }

    /**
     * Shared by sendEvent and trackBoardsPageLoad, so action events and the page load carry the
     * same profile, boards and saves section values.
     */
    private fun createBoardsPageInfo(): AnalyticsPageData {
        return AnalyticsPageData(
            contentSiteSection = "profile",
            contentSubSection = "boards",
            contentPageType = "saves",
            pageName = getSavesDrawerPageName()
        )
    }

    /**
     * Matches the type by exact, case-sensitive string. Any unlisted value, such as "Recipe", maps
     * to AddToBoardUnknown instead of failing.
     */
    private fun resolveAddToBoardAction(type: String): AnalyticsAction {
        return when (type) {
            "episode" -> AnalyticsAction.AddToBoardEpisode
            "course" -> AnalyticsAction.AddToBoardCourse
            "recipe" -> AnalyticsAction.AddToBoardRecipe
            "fn-user" -> AnalyticsAction.AddToBoardUserRecipe
            "imported-recipe" -> AnalyticsAction.AddToBoardImportedRecipe
            "class" -> AnalyticsAction.AddToBoardClass
            "recipe-collection" -> AnalyticsAction.AddToBoardRecipeCollection
            else -> AnalyticsAction.AddToBoardUnknown
        }
    }

    /**
     * Uses the same type keys as resolveAddToBoardAction; an unlisted type gives
     * RemoveFromBoardUnknown.
     */
    private fun resolveRemoveFromBoardAction(type: String): AnalyticsAction {
        return when (type) {
            "episode" -> AnalyticsAction.RemoveFromBoardEpisode
            "course" -> AnalyticsAction.RemoveFromBoardCourse
            "recipe" -> AnalyticsAction.RemoveFromBoardRecipe
            "fn-user" -> AnalyticsAction.RemoveFromBoardUserRecipe
            "imported-recipe" -> AnalyticsAction.RemoveFromBoardImportedRecipe
            "class" -> AnalyticsAction.RemoveFromBoardClass
            "recipe-collection" -> AnalyticsAction.RemoveFromBoardRecipeCollection
            else -> AnalyticsAction.RemoveFromBoardUnknown
        }
    }

    /**
     * Link entries go in first, then page entries, so page values replace link values on a shared
     * key. The tag entry, when present, is set last.
     */
    private fun sendEvent(action: AnalyticsAction, linkData: AnalyticsLinkData, tag: String? = null) {
        val pageData = createBoardsPageInfo()
        val mParams = mutableMapOf<AnalyticsKey, String>()
        mParams.putAll(linkData.analyticsMap)
        mParams.putAll(pageData.analyticsMap)
        // With a tag, each "PLACEHOLDER" in the ContentTag template is replaced by the tag text,
        // so tag "recipe" puts "recipe" in its place. With a null tag, no ContentTags key is
        // added.
        tag?.let {
            mParams[AnalyticsKey.ContentTags] =
                Tags.ContentTag.value.replace(TAGS_PLACEHOLDER, it)
        }
        analyticsService.trackAction(action, mParams)
    }

    companion object {
        private const val TEMPLATE_SAVES_DRAWER_PAGE_NAME = "fnk:saves:saves - saves drawer"

        private const val NEW_BOARD_DIALOG_BOX_PAGE_NAME = "new board name dialogue box"

        private const val TAGS_PLACEHOLDER = "PLACEHOLDER"
    }
}
