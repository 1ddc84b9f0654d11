package com.fenbevex.android.foodnetwork.activities.search

import com.fenbevex.android.foodnetwork.api.services.AnnotatedContentApi
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.fenbevex.android.foodnetwork.pointAppAt
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.features.search.SearchAnalytics
import com.veltavo.fnplus.shared.network.FnPlusApi
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * N7, the search landing page: the trending terms come from the search address that the config
 * served on loopback names, and the page stops loading once they are in.
 */
@RunWith(RobolectricTestRunner::class)
class SearchLandingJobTest {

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

    private fun viewModel(): SearchLandingViewModel {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val annotated = retrofit.create(AnnotatedContentApi::class.java)
        // The app's content API wrapper, answered by the Retrofit form of the same calls.
        val contentApi = Proxy.newProxyInstance(ContentApi::class.java.classLoader, arrayOf(ContentApi::class.java)) { _, method, args ->
            AnnotatedContentApi::class.java.getMethod(method.name, *method.parameterTypes).invoke(annotated, *(args ?: arrayOf()))
        } as ContentApi
        val analyticsService = AnalyticsService(
            AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android), AnalyticsReporterProvider()
        )
        val analyticsRepository = AnalyticsRepository()
        return SearchLandingViewModel(
            contentApi,
            loopbackConfigRepository(retrofit.create(FnPlusApi::class.java), server),
            GlobalContext.get().get<ITKRoomDatabase>(),
            analyticsRepository,
            SearchAnalytics(analyticsService, analyticsRepository),
            analyticsService
        )
    }

    @Test
    fun trendingTermsComeFromTheConfiguredSearchAddress() {
        val model = viewModel()
        model.isLoading().observeForever { }

        val terms = model.getRecentSearchTerms()
        terms.observeForever { }
        // The terms and the loading flag are posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("chicken", "pasta", "chocolate", "tacos", "salmon"), terms.value)
        assertEquals(false, model.isLoading().value)
    }
}
