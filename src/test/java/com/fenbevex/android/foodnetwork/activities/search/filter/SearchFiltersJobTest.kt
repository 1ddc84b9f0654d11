package com.fenbevex.android.foodnetwork.activities.search.filter

import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.fenbevex.android.foodnetwork.pointAppAt
import com.apollographql.apollo.ApolloClient
import com.fenbevex.android.foodnetwork.activities.preferences.ApolloService
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesMapper
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesRepository
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.api.services.AnnotatedContentApi
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.repositories.IngredientSuggestionsRepository
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import java.lang.reflect.Proxy

/**
 * N7 and N8, text search and its filters: the search repository finds a tab's search address in
 * the config served on loopback and posts the answer; the filter sheet's view model runs the search
 * again only when the selection changes, sending the selected ids with the query.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFiltersJobTest {

    private lateinit var server: ContentServer
    /** Each searchResults call: link, query, filter, isHdr. */
    private val searchCalls = mutableListOf<List<Any?>>()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ContentServer.start(0)
        pointAppAt(server.configUrl())
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun retrofit() = Retrofit.Builder().baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /** The content calls over Retrofit, in the app's API wrapper form, recording the searches. */
    private fun contentApi(): ContentApi {
        val annotated = retrofit().create(AnnotatedContentApi::class.java)
        return Proxy.newProxyInstance(ContentApi::class.java.classLoader, arrayOf(ContentApi::class.java)) { _, method, args ->
            if (method.name == "searchResults") searchCalls.add(args.toList())
            AnnotatedContentApi::class.java.getMethod(method.name, *method.parameterTypes).invoke(annotated, *(args ?: arrayOf()))
        } as ContentApi
    }

    private fun signedInSession(): DeviceSessionProvider =
        Proxy.newProxyInstance(DeviceSessionProvider::class.java.classLoader, arrayOf(DeviceSessionProvider::class.java)) { _, method, _ ->
            if (method.name == "isGuest") false else throw UnsupportedOperationException(method.name)
        } as DeviceSessionProvider

    private lateinit var config: ConfigRepository

    private fun searchRepository(): SearchRepository {
        val app = RuntimeEnvironment.getApplication()
        val api = retrofit().create(FnPlusApi::class.java)
        config = loopbackConfigRepository(api, server)
        return SearchRepository(contentApi(), config, api, signedInSession())
    }

    @Test
    fun aTabSearchFromTheConfigPostsTheMatchingResults() {
        val repository = searchRepository()
        repository.searchResponse.observeForever { }

        repository.searchWithFilters(SearchTab.RecipesTab, "chicken", null, false)

        val response = repository.searchResponse.value!!
        val titles = response.results.flatMap { result -> result.items.map { it.title.orEmpty() } }
        assertTrue("no recipe found for chicken", titles.isNotEmpty())
        titles.forEach { assertTrue("$it matches chicken", it.contains("chicken", ignoreCase = true)) }
        assertEquals(false, repository.loading.value)
        assertTrue(repository.hasResults())

        // Two filters reach the server as two ids: only the recipes with both are found.
        val filters = setOf(Filter("cuisine:indian", "Indian", 0), Filter("ingredient:chicken", "Chicken", 0))
        repository.searchWithFilters(SearchTab.RecipesTab, "", filters, false)
        val both = repository.searchResponse.value!!.results.flatMap { result -> result.items.map { it.title } }
        assertEquals(setOf("Chicken Tikka", "Butter Chicken"), both.toSet())
    }

    @Test
    fun theSheetSearchesAgainOnlyWhenTheSelectionChanges() {
        val repository = searchRepository()
        val apollo = ApolloClient.builder().serverUrl(server.baseUrl() + "/graphql").okHttpClient(OkHttpClient()).build()
        val viewModel = FilterViewModel(
            repository, repository,
            PreferencesRepository(ApolloService(apollo), PreferencesMapper()),
            IngredientSuggestionsRepository(config, retrofit().create(FnPlusApi::class.java))
        )
        val link = server.baseUrl() + "/itk/v4/search/recipes"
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
