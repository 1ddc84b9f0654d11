/*
 * Maps the Saves tab indexes 0 to 3 (recipes, classes, videos, boards) to analytics subsection and
 * page-name pairs, and forwards card taps, tab switches and menu actions to the
 * SavesTrackingManager. Each card-tap method first records the tap with the manager and then
 * returns link data read from the AnalyticsRepository. onTabPageChanged may record a tab tap and
 * always ends by calling onTabEntry. The view model keeps no state of its own beyond its two
 * injected collaborators.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.tabs

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSubSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.save.SavesTrackingManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

open class SavesTabViewModel(
    private val analyticsManager: SavesTrackingManager,
    private val analyticsRepository: AnalyticsRepository
) : BaseViewModel() {

    /**
     * Returns page info for tabs 0 to 3 and null for any other index, so getTabEvent(4) gives
     * null. Unlike onTabEntry, tab 0 here uses SavesRecipes as the page name rather than
     * SavesLandingRecipes.
     */
    fun getTabEvent(pageType: Int): AnalyticsPageData? {
        val analyticsData = when (pageType) {
            0 -> { // Recipes
                analyticsManager.createPageInfo(
                    ContentSubSection.Recipes.value,
                    PageName.SavesRecipes.value
                )
            }
            1 -> { // Classes
                analyticsManager.createPageInfo(
                    ContentSubSection.Classes.value,
                    PageName.SavesClasses.value
                )
            }
            2 -> { // Videos
                analyticsManager.createPageInfo(
                    ContentSubSection.Videos.value,
                    PageName.SavesVideos.value
                )
            }

            3 -> { // Boards
                analyticsManager.createPageInfo(
                    ContentSubSection.Boards.value,
                    PageName.SavesAllBoards.value
                )
            }
            else -> null
        }
        return analyticsData
    }

    fun onPersonalRecipeCardTap() {
        analyticsManager.trackPersonalRecipeCardTap()
    }

    fun onImportedRecipeOpened() {
        analyticsManager.trackImportedRecipeCardTap()
    }

    /**
     * An index outside 0 to 3 matches no branch, so nothing is tracked. Each valid tab sends two
     * events: a page load to the manager and a page view to the repository.
     */
    fun onTabEntry(pageType: Int) {
        when (pageType) {
            0 -> { // Recipes
                // Tab 0 reports SavesLandingRecipes to the manager but SavesRecipes to the
                // repository.
                analyticsManager.trackPageLoad(ContentSubSection.Recipes.value, PageName.SavesLandingRecipes.value)
                analyticsRepository.trackPage(PageName.SavesRecipes.value)
            }
            1 -> { // Classes
                analyticsManager.trackPageLoad(ContentSubSection.Classes.value, PageName.SavesClasses.value)
                analyticsRepository.trackPage(PageName.SavesClasses.value)
            }
            2 -> { // Videos
                analyticsManager.trackPageLoad(ContentSubSection.Videos.value, PageName.SavesVideos.value)
                analyticsRepository.trackPage(PageName.SavesVideos.value)
            }
            3 -> { // Boards
                analyticsManager.trackPageLoad(ContentSubSection.Boards.value, PageName.SavesAllBoards.value)
                analyticsRepository.trackPage(PageName.SavesAllBoards.value)
            }
        }
    }

    /**
     * The tap is tracked before getLinkData is read. This and the other card-tap methods below
     * keep that order.
     */
    fun onBoardCardTap(position: Int): AnalyticsLinkData {
        analyticsManager.trackBoardCardTap(position)
        return analyticsRepository.getLinkData()
    }

    fun onClassCardTap(position: Int): AnalyticsLinkData {
        analyticsManager.trackClassCardTap(position)
        return analyticsRepository.getLinkData()
    }

    fun analyticsLinkForCourse(position: Int): AnalyticsLinkData {
        analyticsManager.trackCourseCardTap(position)
        return analyticsRepository.getLinkData()
    }

    fun onEpisodeCardTap(position: Int): AnalyticsLinkData {
        analyticsManager.trackEpisodeCardTap(position)
        return analyticsRepository.getLinkData()
    }

    fun onRecipeCollectionCardTap(position: Int): AnalyticsLinkData {
        analyticsManager.trackRecipeCollectionCardTap(position)
        return analyticsRepository.getLinkData()
    }

    /**
     * Show card taps are recorded with the same episode-card tracking call that onEpisodeCardTap
     * uses.
     */
    fun onShowCardTap(position: Int): AnalyticsLinkData {
        analyticsManager.trackEpisodeCardTap(position)
        return analyticsRepository.getLinkData()
    }

    fun onVideoCardTap(position: Int): AnalyticsLinkData {
        analyticsManager.trackVideoCardTap(position)
        return analyticsRepository.getLinkData()
    }

    /**
     * A null isUserInitiated is handled like true. No tab tap is sent, but onTabEntry still runs
     * for the current tab.
     */
    fun onTabPageChanged(previousTab: Int, currentTab: Int, isUserInitiated: Boolean?) {

        // Tab taps are tracked only when the change was not user initiated
        if (isUserInitiated == false) {

            // Any previous index other than 0 to 2, including negative values, maps to the boards
            // page name. For example, previousTab 7 gives SavesAllBoards.
            val pageName = when (previousTab) {
                0 -> PageName.SavesLandingRecipes.value
                1 -> PageName.SavesClasses.value
                2 -> PageName.SavesVideos.value
                else -> PageName.SavesAllBoards.value
            }


            // Any currentTab outside 0 to 2 records a boards tab tap. onTabEntry below records
            // nothing for an index above 3 or below 0.
            when (currentTab) {
                0 -> analyticsManager.trackRecipesTabTap(pageName)
                1 -> analyticsManager.trackClassesTabTap(pageName)
                2 -> analyticsManager.trackVideosTabTap(pageName)
                else -> analyticsManager.trackBoardsTabTap(pageName)
            }
        }

        // This runs on every call whatever the flag is, so each page change tracks the entry of
        // the new tab.
        onTabEntry(currentTab)

    }

    fun trackSavesSubsection(subSection: String, pageName: String) {
        // Forwards both arguments unchanged to the manager's A-to-Z sort event.
        analyticsManager.trackSortAtoz(subSection, pageName)
    }

    fun trackSavesSubsectionMenuClicked(subSection: String, pageName: String) {
        // This method and trackSortOldest both forward to the manager's newest-sort event.
        analyticsManager.trackSortNewest(subSection, pageName)
    }

    fun trackSavesSubsectionMenu(contentSubSection: String, pageName: String) {
        // Forwards to the manager's undo-delete event with the same subsection and page name.
        analyticsManager.trackUndoDelete(contentSubSection, pageName)
    }

    fun trackTagTap(subSection: String, pageName: String) {
        // A tag tap is recorded as a saves search-result-loaded event.
        analyticsManager.trackSavesSearchResultLoaded(subSection, pageName)
    }

    /**
     * Records a tap on the edit option of a saves tab.
     */
    fun trackEditClick(pageName: String, subSection: String) {
        // The manager receives the arguments as subsection then page name, the reverse of this
        // method's parameter order. Callers must pass pageName first.
        analyticsManager.trackEditTap(subSection, pageName)
    }

    fun trackSortOldest(subSection: String, pageName: String) {
        analyticsManager.trackSortNewest(subSection, pageName)
    }

    fun trackSavesSubsectionMenuEdit(contentSubSection: String, pageName: String, toggleSortState: Boolean) {
        // The boolean is passed through unchanged as the third argument of the delete event.
        analyticsManager.trackDeleteBoardOrCard(contentSubSection, pageName, toggleSortState)
    }

    fun trackItemSaved(item: CollectionItem, position: Int): AnalyticsLinkData {
        // Only an exact, case-sensitive "imported-recipe" type takes this branch, and its tap is
        // tracked without the position.
        if (item.type.equals("imported-recipe")) {
            analyticsManager.trackImportedRecipeCardTap()
        } else {
            analyticsManager.trackRecipeCardTap(position)
        }
        // Link data is read after whichever of the two taps was recorded.
        return analyticsRepository.getLinkData()
    }
}
