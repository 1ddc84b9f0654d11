/*
 * Sends analytics for the saves screens: card taps, tab taps, search results, page loads, sorting
 * and edit actions. Card and tab taps only build AnalyticsLinkData from AnalyticsConstants values
 * and pass it to the repository's trackLink. The other methods build page data with
 * createPageInfo, merge its map with a link map (page first, then link) and send a state or an
 * action through the service. The sub-section and page name from the caller drive the page data,
 * and the page name also fills the link location.
 */
package com.veltavo.fnplus.shared.analytics.features.save

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LocURL
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.TargetURL

/**
 * Holds no mutable state of its own; each call builds its data fresh.
 */
class SavesTrackingManager(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository,
) {

    /**
     * Shares the SavesClasses module and page with trackCourseCardTap, so only the link title
     * separates a class card from a course card. The list index is sent as text, so 0 becomes "0".
     */
    fun trackClassCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesClasses.value,
                linkTitle = LinkTitle.ClassesCard.value,
                locUrl = PageName.SavesClasses.value,
                linkPosition = position.toString()
            )
        )
    }

    /**
     * Recipe cards and recipe collection cards share the SavesRecipes module and page and differ
     * only by title.
     */
    fun trackRecipeCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesRecipes.value,
                linkTitle = LinkTitle.RecipeCard.value,
                locUrl = PageName.SavesRecipes.value,
                linkPosition = position.toString()
            )
        )
    }

    fun trackCourseCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesClasses.value,
                linkTitle = LinkTitle.CourseCard.value,
                locUrl = PageName.SavesClasses.value,
                linkPosition = position.toString()
            )
        )
    }

    /**
     * Episode cards and video cards share the SavesVideos module and page; the title alone tells
     * them apart.
     */
    fun trackEpisodeCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesVideos.value,
                linkTitle = LinkTitle.EpisodeCard.value,
                locUrl = PageName.SavesVideos.value,
                linkPosition = position.toString()
            )
        )
    }

    /**
     * The location is the all-boards page rather than a tab page like the other card taps use.
     */
    fun trackBoardCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesBoards.value,
                linkTitle = LinkTitle.BoardItem.value,
                locUrl = PageName.SavesAllBoards.value,
                linkPosition = position.toString()
            )
        )
    }

    fun trackVideoCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesVideos.value,
                linkTitle = LinkTitle.VideoCard.value,
                locUrl = PageName.SavesVideos.value,
                linkPosition = position.toString()
            )
        )
    }

    fun trackRecipeCollectionCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesRecipes.value,
                linkTitle = LinkTitle.RecipeCollectionCard.value,
                locUrl = PageName.SavesRecipes.value,
                linkPosition = position.toString()
            )
        )
    }

    /**
     * No position is passed for personal or imported recipe cards, so linkPosition keeps whatever
     * AnalyticsLinkData defaults to. This location comes from LocURL, while
     * trackImportedRecipeCardTap takes it from PageName.
     */
    fun trackPersonalRecipeCardTap() {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesRecipes.value,
                linkTitle = LinkTitle.PersonalRecipeCard.value,
                locUrl = LocURL.SavesLandingRecipes.value
            )
        )
    }

    fun trackImportedRecipeCardTap() {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesRecipes.value,
                linkTitle = LinkTitle.ImportedRecipeCard.value,
                locUrl = PageName.SavesLandingRecipes.value
            )
        )
    }

    /**
     * Tab positions are fixed: recipes "1", classes "2", videos "3", boards "4". The caller
     * supplies the location, so the same tab tap can be reported from different screens.
     */
    fun trackBoardsTabTap(locUrl: String) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesTab.value,
                linkTitle = LinkTitle.BoardsTab.value,
                locUrl = locUrl,
                linkPosition = "4"
            )
        )
    }

    fun trackClassesTabTap(locUrl: String) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesTab.value,
                linkTitle = LinkTitle.ClassesTab.value,
                locUrl = locUrl,
                linkPosition = "2"
            )
        )
    }

    fun trackRecipesTabTap(locUrl: String) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesTab.value,
                linkTitle = LinkTitle.RecipesTab.value,
                locUrl = locUrl,
                linkPosition = "1"
            )
        )
    }

    fun trackVideosTabTap(locUrl: String) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesTab.value,
                linkTitle = LinkTitle.VideosTab.value,
                locUrl = locUrl,
                linkPosition = "3"
            )
        )
    }

    /**
     * Both location and target are the page name passed in. The page data uses createPageInfo's
     * "saves" site section and "landing" page type defaults.
     */
    fun trackSavesSearchResultLoaded(subSection: String, pageName: String) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(subSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Search.value,
            linkTitle = LinkTitle.SearchButton.value,
            locUrl = pageData.getPageName(),
            targetURL = pageData.getPageName(),
            linkPosition = "0"
        )
        parameters.putAll(pageData.analyticsMap)
        parameters.putAll(linkData.analyticsMap)
        analyticsService.trackState(AnalyticsState.SavesSearchResultLoaded, parameters)
    }

    /**
     * Unlike the other page-based methods, this takes the site section from the caller, defaulting
     * to ContentSiteSection.Saves. The link is the repository's current link unchanged, and
     * because it is put last, its values win over page values on a shared key.
     */
    fun trackPageLoad(
        subSection: String,
        pageName: String,
        siteSection: String = ContentSiteSection.Saves.value
    ) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(subSection, pageName, siteSection)
        val linkData = analyticsRepository.getCurrentLink()
        parameters.putAll(pageData.analyticsMap)
        parameters.putAll(linkData.analyticsMap)
        analyticsService.trackState(AnalyticsState.PageLoad, parameters)
    }

    /**
     * Sort newest and sort A to Z differ in title, position ("0" and "1") and action. Both use the
     * same page for location and target.
     */
    fun trackSortNewest(subSection: String, pageName: String) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(subSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Sort.value,
            linkTitle = LinkTitle.SortNewest.value,
            locUrl = pageData.getPageName(),
            targetURL = pageData.getPageName(),
            linkPosition = "0"
        )
        parameters.putAll(pageData.analyticsMap)
        parameters.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.PageLoadSortNewest, parameters)
    }

    fun trackSortAtoz(subSection: String, pageName: String) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(subSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Sort.value,
            linkTitle = LinkTitle.SortAtoz.value,
            locUrl = pageData.getPageName(),
            targetURL = pageData.getPageName(),
            linkPosition = "1"
        )
        parameters.putAll(pageData.analyticsMap)
        parameters.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.PageLoadSortAtoz, parameters)
    }

    /**
     * Positions in the Edit module are: tap edit "1", delete "2", undo delete "3". All three
     * target on-page interaction.
     */
    fun trackEditTap(subSection: String, pageName: String) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(subSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Edit.value,
            linkTitle = LinkTitle.TapEdit.value,
            locUrl = pageData.getPageName(),
            targetURL = TargetURL.OnPageInteraction.value,
            linkPosition = "1"
        )
        parameters.putAll(pageData.analyticsMap)
        parameters.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.TapEdit, parameters)
    }

    fun trackUndoDelete(contentSubSection: String, pageName: String) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(contentSubSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Edit.value,
            linkTitle = LinkTitle.UndoDelete.value,
            locUrl = pageData.getPageName(),
            targetURL = TargetURL.OnPageInteraction.value,
            linkPosition = "3"
        )
        parameters.putAll(pageData.analyticsMap)
        parameters.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.UndoDelete, parameters)
    }

    /**
     * One flag picks both the title and the action. A board delete always pairs DeleteBoard with
     * the delete-board title, and a card delete pairs DeleteCard with the delete-card title.
     */
    fun trackDeleteBoardOrCard(contentSubSection: String, pageName: String, isBoard: Boolean) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(contentSubSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Edit.value,
            linkTitle = if (isBoard) LinkTitle.DeleteBoard.value else LinkTitle.DeleteCard.value,
            locUrl = pageData.getPageName(),
            targetURL = TargetURL.OnPageInteraction.value,
            linkPosition = "2"
        )
        parameters.putAll(pageData.analyticsMap)
        parameters.putAll(linkData.analyticsMap)
        analyticsService.trackAction(if (isBoard) AnalyticsAction.DeleteBoard else AnalyticsAction.DeleteCard, parameters)
    }

    /**
     * Every page-based method in this class uses this builder. All of them pass only sub-section
     * and page name, except trackPageLoad, which also passes the site section. Within this class,
     * pageType is therefore always "landing".
     */
    fun createPageInfo(
        subSection: String,
        pageName: String,
        siteSection: String = "saves",
        pageType: String = "landing"
    ): AnalyticsPageData {
        return AnalyticsPageData(
            contentSiteSection = siteSection,
            contentSubSection = subSection,
            contentPageType = pageType,
            pageName = pageName
        )
    }
}
