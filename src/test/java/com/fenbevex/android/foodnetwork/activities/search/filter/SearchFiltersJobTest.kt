package com.fenbevex.android.foodnetwork.activities.search.filter

import com.fenbevex.android.foodnetwork.activities.search.LoopbackSearch
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import com.veltavo.fnplus.shared.network.dto.Filter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * Text search and its filters: the search repository finds a tab's search address in
 * the config served on loopback and posts the answer; the filter sheet's view model runs the search
 * again only when the selection changes, sending the selected ids with the query.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFiltersJobTest {

    @get:Rule
    val loopback = LoopbackSearch()

    /** Each searchResults call: link, query, filter, isHdr. */
    private val searchCalls = mutableListOf<List<Any?>>()

    /** The app's content calls, recording the searches. */
    private fun recordingContentApi(): ContentApi {
        val contentApi = loopback.koin<ContentApi>()
        return Proxy.newProxyInstance(ContentApi::class.java.classLoader, arrayOf(ContentApi::class.java)) { _, method, args ->
            if (method.name == "searchResults") searchCalls.add(args.toList())
            method.invoke(contentApi, *(args ?: arrayOf()))
        } as ContentApi
    }

    @Test
    fun aTabSearchFromTheConfigPostsTheMatchingResults() {
        val repository = loopback.koin<SearchRepository>()
        repository.searchResponse.observeForever { }

        repository.searchWithFilters(SearchTab.RecipesTab, "chicken", null, false)
        loopback.idle()

        val response = repository.searchResponse.value!!
        val titles = response.results.flatMap { result -> result.items.map { it.title.orEmpty() } }
        assertTrue("no recipe found for chicken", titles.isNotEmpty())
        titles.forEach { assertTrue("$it matches chicken", it.contains("chicken", ignoreCase = true)) }
        assertEquals(false, repository.loading.value)
        assertTrue(repository.hasResults())

        // Two filters reach the server as two ids: only the recipes with both are found.
        val filters = setOf(Filter("cuisine:indian", "Indian", 0), Filter("ingredient:chicken", "Chicken", 0))
        repository.searchWithFilters(SearchTab.RecipesTab, "", filters, false)
        loopback.idle()
        val both = repository.searchResponse.value!!.results.flatMap { result -> result.items.map { it.title } }
        assertEquals(setOf("Chicken Tikka", "Butter Chicken"), both.toSet())
    }

    @Test
    fun aNewSearchPagesOnFromItsOwnResults() {
        val repository = loopback.koin<SearchRepository>()
        repository.searchResponse.observeForever { }
        repository.results.observeForever { }

        // The chicken recipes fit on one page, so scrolling on finds no further page.
        repository.searchWithFilters(SearchTab.RecipesTab, "chicken", null, false)
        loopback.idle()
        repository.loadNextPage(SearchTab.RecipesTab)
        loopback.idle()
        assertEquals(null, repository.results.value)

        // Every recipe takes several pages: scrolling on brings the second one.
        repository.searchWithFilters(SearchTab.RecipesTab, "", null, false)
        loopback.idle()
        repository.loadNextPage(SearchTab.RecipesTab)
        loopback.idle()
        assertTrue("no second page", repository.results.value.orEmpty().flatMap { it.items }.isNotEmpty())
    }

    @Test
    fun theSheetSearchesAgainOnlyWhenTheSelectionChanges() {
        val repository = SearchRepository(recordingContentApi(), loopback.koin(), loopback.koin(), loopback.koin())
        val viewModel = FilterViewModel(repository, repository, loopback.koin(), loopback.koin())
        val link = loopback.server.baseUrl() + "/itk/v4/search/recipes"
        val vegan = Filter("diet:vegan", "Vegan", 0)

        // The selection the sheet opens with is the one delivered on registration: no search.
        viewModel.observeSearchLink(link, "soup", setOf("course:main"), setOf(vegan), false)
        assertTrue(searchCalls.isEmpty())

        viewModel.addFilter(Filter("diet:gluten-free", "Gluten free", 0))
        assertEquals(1, searchCalls.size)
        val (calledLink, query, filter, isHdr) = searchCalls[0]
        assertEquals(link, calledLink)
        assertEquals("soup", query)
        // Sticky ids first, then the selected ones, joined with "|" and URL-encoded.
        assertEquals(
            setOf("course:main", "diet:vegan", "diet:gluten-free"),
            java.net.URLDecoder.decode(filter as String, "UTF-8").split("|").toSet()
        )
        assertEquals(false, isHdr)

        // Clearing is a change too: the search runs again with the sticky ids alone.
        viewModel.clearSelectedFilters()
        assertEquals(2, searchCalls.size)
        assertEquals(java.net.URLEncoder.encode("course:main", "UTF-8"), searchCalls[1][2])
        assertFalse(viewModel.selectedFilterSet.value!!.contains(vegan))
    }
}
