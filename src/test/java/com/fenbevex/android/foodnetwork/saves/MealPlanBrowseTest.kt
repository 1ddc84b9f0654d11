package com.fenbevex.android.foodnetwork.saves

import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.apollographql.apollo.ApolloClient
import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanEvents
import com.fenbevex.android.foodnetwork.activities.mealplan.browse.BrowseMealPlanViewModel
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.model.common.LandingPageModel
import com.veltavo.fnplus.shared.network.model.common.LandingPageModelMapper
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanTypeMapper
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.BrowseMealPlanRepository
import com.veltavo.fnplus.shared.network.services.MyMealPlanService
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

/**
 * N16, browse meal plans: the browse tab finds its landing page id in the config served on
 * loopback, loads the landing page over GraphQL; a tap on a plan hands its id to the curated plan
 * screen, and the filter entry opens the filtered meal plans screen, through MealPlanEvents.
 */
@RunWith(RobolectricTestRunner::class)
class MealPlanBrowseTest {

    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ContentServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun landingPageLoadsAndAPlanTapOpensThatPlan() {
        val app = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(FnPlusApi::class.java)
        val config = loopbackConfigRepository(api, server)
        // Apollo and OkHttp run their calls on the calling thread here, so the load ends before
        // the asserts.
        val inline = object : AbstractExecutorService() {
            override fun execute(command: Runnable) = command.run()
            override fun shutdown() {}
            override fun shutdownNow(): List<Runnable> = emptyList()
            override fun isShutdown() = false
            override fun isTerminated() = false
            override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
        }
        val http = OkHttpClient.Builder().dispatcher(Dispatcher(inline)).build()
        val graphQL = ApolloClient.builder().serverUrl(server.baseUrl() + "/graphql").okHttpClient(http)
            .dispatcher(inline).build()
        val repository = BrowseMealPlanRepository(
            MyMealPlanService(graphQL), BehaviorSubject.create(), PublishSubject.create(),
            LandingPageModelMapper(CuratedMealPlanTypeMapper()), config, api
        )
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        val analytics = MealPlanAnalytics(AnalyticsService(persistent, AnalyticsReporterProvider()), persistent, AnalyticsRepository())
        val events = MealPlanEvents()

        val viewModel = BrowseMealPlanViewModel(repository, events, config, analytics)

        val page = viewModel.contentLiveData.value
        assertNotNull("no landing page was loaded", page)
        val plan = page!!.blocks.flatMap { it.items }.first() as LandingPageModel.ContentItem.CuratedMealPlan
        assertEquals(false, viewModel.loadingLiveData.value)

        viewModel.onMealPlanClicked(plan, 0, "Meal Plans")

        // The curated plan screen loads the plan by the id it is handed.
        assertEquals(plan.id, events.curatedPlanEvent.value)

        viewModel.openFilteredMealPlan()

        val opened = events.filteredPlanEvent.value!!
        assertEquals("", opened.searchUrl)
        assertTrue(opened.appliedFilters.isEmpty())
    }
}
