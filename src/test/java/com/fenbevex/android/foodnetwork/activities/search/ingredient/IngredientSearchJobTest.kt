package com.fenbevex.android.foodnetwork.activities.search.ingredient

import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.fenbevex.android.foodnetwork.pointAppAt
import com.fenbevex.android.foodnetwork.repositories.IngredientSuggestionsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.features.search.IngredientSearchAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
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

/**
 * N9, ingredient search: the ingredients suggested alongside the chosen ones come from the config's
 * suggestion address on loopback, with the count of recipes holding all chosen ingredients; with
 * nothing chosen the count shown is 0.
 */
@RunWith(RobolectricTestRunner::class)
class IngredientSearchJobTest {

    private lateinit var server: ContentServer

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

    private fun viewModel(): IngredientSearchViewModel {
        val app = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(FnPlusApi::class.java)
        val config = loopbackConfigRepository(api, server)
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        return IngredientSearchViewModel(
            IngredientSuggestionsRepository(config, api),
            IngredientSearchAnalytics(AnalyticsService(persistent, AnalyticsReporterProvider()), AnalyticsRepository()),
            NewRelicReporter()
        )
    }

    @Test
    fun chosenIngredientsBringTheOthersAndTheRecipeCount() {
        val model = viewModel()
        model.getSuggestedFilters().observeForever { }
        model.getResultCount().observeForever { }

        model.fetchSuggestions(null)
        val all = model.getSuggestedFilters().value!!
        assertTrue("no ingredient suggested", all.isNotEmpty())
        assertEquals(0, model.getResultCount().value)

        val chosen = all.first()
        model.fetchSuggestions(listOf(Filter(chosen.id, chosen.name, 0)))
        val others = model.getSuggestedFilters().value!!
        assertFalse("the chosen ingredient is suggested again", others.any { it.id == chosen.id })
        assertEquals(chosen.count, model.getResultCount().value)
        assertEquals(false, model.getErrorState().value)
    }
}
