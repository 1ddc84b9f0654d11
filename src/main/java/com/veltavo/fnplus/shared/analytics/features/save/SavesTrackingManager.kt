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
 * Card and tab taps are only recorded as links through the repository. Page loads, search, sort
 * and edit events go through the service with page data built by createPageInfo.
 */
class SavesTrackingManager(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository,
) {

    fun trackClassCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesClasses.getValue(),
                linkName = LinkTitle.ClassesCard.getValue(),
                pageName = PageName.SavesClasses.getValue(),
                position = position.toString()
            )
        )
    }

    fun trackRecipeCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesRecipes.getValue(),
                linkName = LinkTitle.RecipeCard.getValue(),
                pageName = PageName.SavesRecipes.getValue(),
                position = position.toString()
            )
        )
    }

    /**
     * Course cards report under the same classes module and page as class cards. Only the link
     * name tells the two apart.
     */
    fun trackCourseCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesClasses.getValue(),
                linkName = LinkTitle.CourseCard.getValue(),
                pageName = PageName.SavesClasses.getValue(),
                position = position.toString()
            )
        )
    }

    fun trackEpisodeCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesVideos.getValue(),
                linkName = LinkTitle.EpisodeCard.getValue(),
                pageName = PageName.SavesVideos.getValue(),
                position = position.toString()
            )
        )
    }

    fun trackBoardCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesBoards.getValue(),
                linkName = LinkTitle.BoardItem.getValue(),
                pageName = PageName.SavesAllBoards.getValue(),
                position = position.toString()
            )
        )
    }

    fun trackVideoCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesVideos.getValue(),
                linkName = LinkTitle.VideoCard.getValue(),
                pageName = PageName.SavesVideos.getValue(),
                position = position.toString()
            )
        )
    }

    fun trackRecipeCollectionCardTap(position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesRecipes.getValue(),
                linkName = LinkTitle.RecipeCollectionCard.getValue(),
                pageName = PageName.SavesRecipes.getValue(),
                position = position.toString()
            )
        )
    }

    /**
     * Personal and imported recipe cards send no position. This one takes its page name from
     * LocURL.SavesLandingRecipes, while the imported card uses PageName.SavesLandingRecipes.
     */
    fun trackPersonalRecipeCardTap() {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesRecipes.getValue(),
                linkName = LinkTitle.PersonalRecipeCard.getValue(),
                pageName = LocURL.SavesLandingRecipes.getValue()
            )
        )
    }

    fun trackImportedRecipeCardTap() {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesRecipes.getValue(),
                linkName = LinkTitle.ImportedRecipeCard.getValue(),
                pageName = PageName.SavesLandingRecipes.getValue()
            )
        )
    }

    /**
     * Each tab has a fixed position: recipes 1, classes 2, videos 3, boards 4. locUrl becomes the
     * page name as given.
     */
    fun trackBoardsTabTap(locUrl: String) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesTab.getValue(),
                linkName = LinkTitle.BoardsTab.getValue(),
                pageName = locUrl,
                position = "4"
            )
        )
    }

    fun trackClassesTabTap(locUrl: String) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesTab.getValue(),
                linkName = LinkTitle.ClassesTab.getValue(),
                pageName = locUrl,
                position = "2"
            )
        )
    }

    fun trackRecipesTabTap(locUrl: String) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesTab.getValue(),
                linkName = LinkTitle.RecipesTab.getValue(),
                pageName = locUrl,
                position = "1"
            )
        )
    }

    fun trackVideosTabTap(locUrl: String) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = ModuleName.SavesTab.getValue(),
                linkName = LinkTitle.VideosTab.getValue(),
                pageName = locUrl,
                position = "3"
            )
        )
    }

    /**
     * Records a search button link at position 0 whose page name and target are both the given
     * pageName. It is sent as a state, not an action.
     */
    fun trackSavesSearchResultLoaded(subSection: String, pageName: String) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(subSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Search.getValue(),
            linkName = LinkTitle.SearchButton.getValue(),
            pageName = pageData.getPageName(),
            targetUrl = pageData.getPageName(),
            position = "0"
        )
        parameters.putAll(pageData.toMap())
        parameters.putAll(linkData.toMap())
        analyticsService.trackState(AnalyticsState.SavesSearchResultLoaded, parameters)
    }

    /**
     * siteSection defaults to ContentSiteSection.Saves, not to the literal "saves" that
     * createPageInfo uses by default. The current link is sent unchanged, and its entries go in
     * after the page entries, so link values win on shared keys.
     */
    fun trackPageLoad(
        subSection: String,
        pageName: String,
        siteSection: String = ContentSiteSection.Saves.getValue()
    ) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(subSection, pageName, siteSection)
        val linkData = analyticsRepository.getCurrentLink()
        parameters.putAll(pageData.toMap())
        parameters.putAll(linkData.toMap())
        analyticsService.trackState(AnalyticsState.PageLoad, parameters)
    }

    /**
     * Sort options sit at fixed positions: newest at 0 and A to Z at 1. Both report the current
     * page as their target.
     */
    fun trackSortNewest(subSection: String, pageName: String) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(subSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Sort.getValue(),
            linkName = LinkTitle.SortNewest.getValue(),
            pageName = pageData.getPageName(),
            targetUrl = pageData.getPageName(),
            position = "0"
        )
        parameters.putAll(pageData.toMap())
        parameters.putAll(linkData.toMap())
        analyticsService.track(AnalyticsAction.PageLoadSortNewest, parameters)
    }

    fun trackSortAtoz(subSection: String, pageName: String) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(subSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Sort.getValue(),
            linkName = LinkTitle.SortAtoz.getValue(),
            pageName = pageData.getPageName(),
            targetUrl = pageData.getPageName(),
            position = "1"
        )
        parameters.putAll(pageData.toMap())
        parameters.putAll(linkData.toMap())
        analyticsService.track(AnalyticsAction.PageLoadSortAtoz, parameters)
    }

    /**
     * Within the Edit module the positions are edit 1, delete 2 and undo 3.
     */
    fun trackEditTap(subSection: String, pageName: String) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(subSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Edit.getValue(),
            linkName = LinkTitle.TapEdit.getValue(),
            pageName = pageData.getPageName(),
            targetUrl = TargetURL.OnPageInteraction.getValue(),
            position = "1"
        )
        parameters.putAll(pageData.toMap())
        parameters.putAll(linkData.toMap())
        analyticsService.track(AnalyticsAction.TapEdit, parameters)
    }

    fun trackUndoDelete(contentSubSection: String, pageName: String) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(contentSubSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Edit.getValue(),
            linkName = LinkTitle.UndoDelete.getValue(),
            pageName = pageData.getPageName(),
            targetUrl = TargetURL.OnPageInteraction.getValue(),
            position = "3"
        )
        parameters.putAll(pageData.toMap())
        parameters.putAll(linkData.toMap())
        analyticsService.track(AnalyticsAction.UndoDelete, parameters)
    }

    /**
     * isBoard chooses both the link name and the action, so the two always agree.
     */
    fun trackDeleteBoardOrCard(contentSubSection: String, pageName: String, isBoard: Boolean) {
        val parameters = mutableMapOf<AnalyticsKey, String>()
        val pageData = createPageInfo(contentSubSection, pageName)
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.Edit.getValue(),
            linkName = if (isBoard) LinkTitle.DeleteBoard.getValue() else LinkTitle.DeleteCard.getValue(),
            pageName = pageData.getPageName(),
            targetUrl = TargetURL.OnPageInteraction.getValue(),
            position = "2"
        )
        parameters.putAll(pageData.toMap())
        parameters.putAll(linkData.toMap())
        analyticsService.track(if (isBoard) AnalyticsAction.DeleteBoard else AnalyticsAction.DeleteCard, parameters)
    }

    /**
     * No caller in this class passes pageType, so every event here reports "landing" as the page
     * type.
     */
    fun createPageInfo(
        subSection: String,
        pageName: String,
        siteSection: String = "saves",
        pageType: String = "landing"
    ): AnalyticsPageData {
        return AnalyticsPageData(
            siteSection = siteSection,
            subSection = subSection,
            pageType = pageType,
            pageName = pageName
        )
    }
}
