package com.fenbevex.android.foodnetwork.activities.classes

import com.fenbevex.android.foodnetwork.api.services.AnnotatedContentApi
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.repositories.ProgressRepository
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.FnPlusApi
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import android.os.Looper
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Classes: a class opened by its link is loaded from the content server on loopback, and the
 * screen it opens in follows the class's experience (on-demand here).
 */
@RunWith(RobolectricTestRunner::class)
class ClassDetailJobTest {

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

    private fun retrofit() = Retrofit.Builder().baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /** The content calls over Retrofit, in the app's API wrapper form. */
    private fun contentApi(): ContentApi {
        val annotated = retrofit().create(AnnotatedContentApi::class.java)
        return Proxy.newProxyInstance(ContentApi::class.java.classLoader, arrayOf(ContentApi::class.java)) { _, method, args ->
            AnnotatedContentApi::class.java.getMethod(method.name, *method.parameterTypes).invoke(annotated, *(args ?: arrayOf()))
        } as ContentApi
    }

    private fun viewModel(): ClassViewModel {
        val app = RuntimeEnvironment.getApplication()
        val api = retrofit().create(FnPlusApi::class.java)
        val content = contentApi()
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        return ClassViewModel(
            CollectionItemRepository(content),
            ProgressRepository(content),
            ClassExperienceRepository(loopbackConfigRepository(api, server), api, SharedPreferencesUtils(app)),
            AnalyticsRepository(),
            AnalyticsService(persistent, AnalyticsReporterProvider()),
            NewRelicReporter()
        )
    }

    @Test
    fun aClassOpenedByItsLinkLoadsAndOpensInItsExperience() {
        val model = viewModel()
        val link = model.classLink
        link.observeForever { }

        model.navigateToClass(server.baseUrl().trimEnd('/') + "/itk/v4/classes/class-1")
        // The repository posts the loaded item to the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("class-1", model.classItem.value?.id)
        assertEquals("on-demand", link.value)
    }
}
