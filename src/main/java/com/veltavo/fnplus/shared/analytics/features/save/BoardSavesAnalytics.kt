/*
 * Builds and sends the analytics events for the board details screen of saves. Every event shares
 * one fixed page context from getBoardDetailsPageData. Page loads and editor actions merge that
 * page data with link data into an insertion-ordered map and send it through the service's
 * trackState or trackAction. Back and card taps send only link data through the repository's
 * trackLink. Most card taps then return the repository's default link data to the caller. No state
 * is kept between calls; each method builds its data fresh from constants.
 */
package com.veltavo.fnplus.shared.analytics.features.save

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class BoardSavesAnalytics(
    val service: AnalyticsService,
    val repository: AnalyticsRepository
) {

    /**
     * Rebuilt from constants on each call, so every event carries the same four page values. Its
     * pageName is also reused as locUrl for the editor actions and the back tap.
     */
    fun getBoardDetailsPageData(): AnalyticsPageData = AnalyticsPageData(
        contentSiteSection = AnalyticsConstants.ContentSiteSection.Profile.value,
        contentSubSection = AnalyticsConstants.ContentSubSection.Boards.value,
        contentPageType = AnalyticsConstants.ContentPageType.Saves.value,
        pageName = AnalyticsConstants.PageName.BoardDetails.value
    )

    /**
     * The caller supplies the link context, and it is merged after the page data. On a key the two
     * share, the link value is kept because the second putAll overwrites it. In a LinkedHashMap
     * the key still keeps the position of its first insert.
     */
    fun trackBoardPageLoad(linkData: AnalyticsLinkData){
        // Keys are AnalyticsKey here, which matches the getAll() maps used by trackState and
        // trackAction. The card-tap path in other classes uses String keys instead.
        val analyticsData = linkedMapOf<AnalyticsKey, String>()
        val pageData = getBoardDetailsPageData()

        analyticsData.putAll(pageData.getAll())
        analyticsData.putAll(linkData.getAll())

        service.trackState(state = AnalyticsState.PageLoad, data = analyticsData)
    }

    fun trackOpenBoardEditor() {
        val analyticsData = linkedMapOf<AnalyticsKey, String>()

        val pageData = getBoardDetailsPageData()
        // The three editor actions differ only in linkTitle, linkPosition ("0" to open, "2" to
        // delete an item, "3" to undo) and the AnalyticsAction sent. Each one points targetURL at
        // an on-page interaction, not at another screen.
        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ModuleName.EditBoard.value,
            linkTitle = AnalyticsConstants.LinkTitle.OpenBoardEditor.value,
            locUrl = pageData.pageName,
            targetURL = AnalyticsConstants.TargetURL.OnPageInteraction.value,
            linkPosition = "0"
        )

        analyticsData.putAll(pageData.getAll())
        analyticsData.putAll(linkData.getAll())

        service.trackAction(action = AnalyticsAction.OpenBoardEditor, data = analyticsData)
    }

    fun trackUndoDelete() {
        val analyticsData = linkedMapOf<AnalyticsKey, String>()

        val pageData = getBoardDetailsPageData()
        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ModuleName.EditBoard.value,
            linkTitle = AnalyticsConstants.LinkTitle.UndoDeleteBoard.value,
            locUrl = pageData.pageName,
            targetURL = AnalyticsConstants.TargetURL.OnPageInteraction.value,
            linkPosition = "3"
        )

        analyticsData.putAll(pageData.getAll())
        analyticsData.putAll(linkData.getAll())

        service.trackAction(action = AnalyticsAction.UndoDelete, data = analyticsData)
    }

    fun trackDeleteBoardItem() {
        val analyticsData = linkedMapOf<AnalyticsKey, String>()

        val pageData = getBoardDetailsPageData()
        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.ModuleName.EditBoard.value,
            linkTitle = AnalyticsConstants.LinkTitle.DeleteBoardItem.value,
            locUrl = pageData.pageName,
            targetURL = AnalyticsConstants.TargetURL.OnPageInteraction.value,
            linkPosition = "2"
        )

        analyticsData.putAll(pageData.getAll())
        analyticsData.putAll(linkData.getAll())

        service.trackAction(action = AnalyticsAction.DeleteCard, data = analyticsData)
    }

    /**
     * Only a link is recorded here, with no page data and no action or state call. It omits
     * targetURL, so that field keeps whatever default AnalyticsLinkData assigns.
     */
    fun trackBackTap(){
        repository.trackLink(
            linkData = AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.Back.value,
                linkTitle = AnalyticsConstants.LinkTitle.BackButton.value,
                locUrl = getBoardDetailsPageData().pageName,
                linkPosition = "0"
            )
        )
    }

    /**
     * The card's list position becomes linkPosition as text, so position 4 is sent as "4". After
     * trackLink, the method returns the repository's current default link data. The return type
     * matches the parameter of trackBoardPageLoad. This tap and the course, episode, recipe
     * collection and video taps below follow the same steps and differ only in linkTitle.
     */
    fun trackClassesCardTap(position: Int): AnalyticsLinkData {
        repository.trackLink(
            linkData =  AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.BoardItems.value,
                linkTitle = AnalyticsConstants.LinkTitle.ClassesCard.value,
                locUrl = AnalyticsConstants.PageName.BoardDetails.value,
                linkPosition = position.toString()
            )
        )
        return repository.getDefaultLinkData()
    }

    fun trackCourseCardTap(position: Int): AnalyticsLinkData {
        repository.trackLink(
            linkData =  AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.BoardItems.value,
                linkTitle = AnalyticsConstants.LinkTitle.CourseCard.value,
                locUrl = AnalyticsConstants.PageName.BoardDetails.value,
                linkPosition = position.toString()
            )
        )
        return repository.getDefaultLinkData()
    }

    fun trackEpisodeCardTap(position: Int): AnalyticsLinkData {
        repository.trackLink(
            linkData =  AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.BoardItems.value,
                linkTitle = AnalyticsConstants.LinkTitle.EpisodeCard.value,
                locUrl = AnalyticsConstants.PageName.BoardDetails.value,
                linkPosition = position.toString()
            )
        )
        return repository.getDefaultLinkData()
    }

    fun trackRecipeCollectionCardTap(position: Int): AnalyticsLinkData {
        repository.trackLink(
            linkData =  AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.BoardItems.value,
                linkTitle = AnalyticsConstants.LinkTitle.RecipeCollectionCard.value,
                locUrl = AnalyticsConstants.PageName.BoardDetails.value,
                linkPosition = position.toString()
            )
        )
        return repository.getDefaultLinkData()
    }

    /**
     * Same link as the other card taps, but with the RecipeCard title and no return value. Only
     * the link is recorded.
     */
    fun trackRecipeCardTap(position: Int) {
        repository.trackLink(
            linkData =  AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.BoardItems.value,
                linkTitle = AnalyticsConstants.LinkTitle.RecipeCard.value,
                locUrl = AnalyticsConstants.PageName.BoardDetails.value,
                linkPosition = position.toString()
            )
        )
    }

    fun trackVideoCardTap(position: Int): AnalyticsLinkData {
        repository.trackLink(
            linkData =  AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.BoardItems.value,
                linkTitle = AnalyticsConstants.LinkTitle.VideoCard.value,
                locUrl = AnalyticsConstants.PageName.BoardDetails.value,
                linkPosition = position.toString()
            )
        )
        return repository.getDefaultLinkData()
    }

}
