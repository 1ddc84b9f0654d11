/*
 * Builds the analytics screen data for search screens by filling a ScreenData.Builder with fixed
 * section and page labels, plus values from the query, the analytics manager or the results. For
 * result screens, getVisibleItems picks a window of at most ten items from the presentation, using
 * its analyticsPositionEmissionCount as a ten-item page index. getItemIds turns that window into
 * ids, which Gson serializes as a JSON array for the previous-screen asset ids. Each public method
 * fills the builder it is given and returns the result of the chained setters.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsPresentation

class SearchScreenDataFactory(private val analyticsManager: AnalyticsManager,
                              private val gson: Gson) {
    private val tag = SearchScreenDataFactory::class.java.simpleName

    /**
     * The suggestion appears in the page name and link title as Search:<suggestion>, and in the
     * target URL as Search Results:<suggestion>; the visible items' ids go out as a JSON array
     * such as ["a","b"].
     */
    fun createSearchResultsData(builder: ScreenData.Builder,
                                suggestion: String,
                                presentation: SearchResultsPresentation): ScreenData.Builder {

        val itemsList = getVisibleItems(presentation)
        val pageName = "Search:$suggestion"
        val pageType = "Search"
        val categoryName = "Search Results"
        val customLinkTag = "Search Landing"

        return builder.setContentSiteSection(pageType).setContentSubSection(categoryName).setContentPageType(categoryName).setContentPageName(pageName)
                .setPreviousScreenAssetIds(gson.toJson(getItemIds(itemsList)))
                .setModuleName("Search Box").setLinkTitle(pageName).setLinkPosition("0").setLocUrl(customLinkTag).setTargetUrl("Search Results:$suggestion")
    }

    /**
     * Ids keep the list's order, and a null id fails the !! assertion with a NullPointerException.
     * Because getVisibleItems yields at most ten items, the ten-item limit only trims longer
     * lists.
     */
    private fun getItemIds(itemsList: List<RecipeCollectionItemPresentation>) : MutableList<String> {

        val newList: MutableList<String> = ArrayList()

        // Only the ids of the first ten items are reported
        for ((index, item) in itemsList.withIndex()) {
            if (index < 10) {
                newList.add(item.id!!)
            }
        }
        return newList

    }

    /**
     * The older search landing page's state event: the landing page in every page field, with the
     * previous screen's asset id.
     */
    fun getStateEvent(builder: ScreenData.Builder): ScreenData.Builder {
        val landing = "Search Landing"
        return builder.setContentSiteSection("Search").setContentSubSection(landing).setContentPageType(landing).setContentPageName(landing)
                .setPreviousScreenAssetIds(analyticsManager.getScreenValue("assetID"))
    }

    /**
     * The query is carried in the location URL in the same Search:<query> form that
     * createSearchResultsData uses as its page name.
     */
    fun createSearchFiltersData(builder: ScreenData.Builder,
                                query: String): ScreenData.Builder {
        return builder.setContentSiteSection("Search").setContentSubSection("Search Filters").setContentPageType("Search Filters").setContentPageName("Search Filters")
                .setModuleName("Search Results").setLinkTitle("Filters").setLinkPosition("-1").setLocUrl("Search:$query").setTargetUrl("Search Filters")
    }

    /**
     * Matches createSearchResultsData except that the target URL is the page name itself, and a
     * search filter is added with the F_POPULAR: prefix, so filter Quick becomes F_POPULAR:Quick.
     */
    fun createFilteredSearchResultsData(builder: ScreenData.Builder,
                                        filter: String,
                                        userSearch: String,
                                        presentation: SearchResultsPresentation): ScreenData.Builder {

        val items = getVisibleItems(presentation)

        val pageName = "Search:$userSearch"
        val pageType = "Search"
        val categoryName = "Search Results"

        return builder.setContentSiteSection(pageType).setContentSubSection(categoryName).setContentPageType(categoryName).setContentPageName(pageName)
                .setModuleName("Search Box").setPreviousScreenAssetIds(gson.toJson(getItemIds(items)))
                .setLinkTitle(pageName).setLinkPosition("0").setLocUrl("Search Landing").setTargetUrl(pageName)
                .setSearchFilters("F_POPULAR:" + filter)
    }

    /**
     * The emission count acts as a page index of ten items. With 25 items, a count of 1 starts at
     * 10, while a count of 3 gives 30, which is past the end and becomes 15. Any list under ten
     * items starts at 0.
     */
    private fun calculateStartPosition(itemsList: ArrayList<RecipeCollectionItemPresentation>,
                                       collectionPresentation: SearchResultsPresentation): Int {

        var startPos = collectionPresentation.analyticsPositionEmissionCount * 10

        val listSize = itemsList.size

        // Start past the end of a list of at least 10 items: use its last ten items instead.
        if (10 <= listSize && startPos >= listSize) {
            startPos = listSize - 10

        } else if (itemsList.isEmpty() || listSize < 10) {
            startPos = 0
        }

        // Math.abs only changes a negative start, which comes from a negative emission count; for
        // example, -1 on 25 items gives -10 and then 10.
        return absoluteValue(startPos)
    }

    /**
     * The end is capped at the list's size, and is 0 for an empty list.
     */
    private fun calculateEndPosition(fullList: ArrayList<RecipeCollectionItemPresentation>,
                                     startPosition: Int): Int {
        // With 25 items, a start of 20 gives 30, which is capped to 25, so the last window holds
        // five items.
        var endPosition: Int = startPosition + 10
        val fullListSize: Int = fullList.size

        if (endPosition >= fullListSize && fullList.isNotEmpty()) {
            endPosition = fullListSize
        } else if (fullList.isEmpty()) {
            endPosition = 0
        }
        return absoluteValue(endPosition)
    }

    /**
     * subList returns a view backed by the presentation's ArrayList rather than a copy. For a
     * non-negative emission count, start and end stay within 0..size with start never above end.
     */
    private fun getVisibleItems(collectionPresentation: SearchResultsPresentation): List<RecipeCollectionItemPresentation> {
        val fullList: ArrayList<RecipeCollectionItemPresentation> = collectionPresentation.items

        val startPos = calculateStartPosition(fullList, collectionPresentation)
        val endPos = calculateEndPosition(fullList, startPos)

        return fullList.subList(startPos, endPos)
    }

    private fun absoluteValue(startPos: Int): Int {
        return Math.abs(startPos)
    }
}
