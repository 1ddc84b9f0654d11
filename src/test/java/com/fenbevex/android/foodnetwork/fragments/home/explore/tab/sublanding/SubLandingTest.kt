package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.sublanding

import com.fenbevex.android.foodnetwork.api.services.AnnotatedContentApi
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.braze.BrazeManager
import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.EncryptedSharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.features.home.ExploreTrackingManager
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.veltavo.fnplus.shared.utils.AppRestarter
import com.veltavo.fnplus.shared.utils.Identifiable
import com.veltavo.fnplus.shared.utils.ImageUrlTransformer
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * N5, a sub-landing page: opened with a title and the page URL a block links to, the page's view
 * model loads that page from the content server (no config entry needed) and reports its screen
 * under the title.
 */
@RunWith(RobolectricTestRunner::class)
class SubLandingTest {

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
    fun aSubLandingPageLoadsThePageItWasOpenedWith() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val annotated = retrofit.create(AnnotatedContentApi::class.java)
        val contentApi = Proxy.newProxyInstance(ContentApi::class.java.classLoader, arrayOf(ContentApi::class.java)) { _, method, args ->
            AnnotatedContentApi::class.java.getMethod(method.name, *method.parameterTypes).invoke(annotated, *(args ?: arrayOf()))
        } as ContentApi
        val prefs = SharedPreferencesUtils(app)
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        val system = SystemUtils(app)
        val session = SessionUtils(prefs, ImageUrlTransformer(), EncryptedSharedPreferencesUtils(app), BrazeManager(app, persistent, system))
        val api = retrofit.create(FnPlusApi::class.java)
        val config = loopbackConfigRepository(api, server)
        val service = AnalyticsService(persistent, AnalyticsReporterProvider())
        val repository = AnalyticsRepository()
        val filter = CollectionItemFilter(DeveloperSettingsManager(object : AppRestarter { override fun restart() {} }, prefs,
            object : Identifiable { override fun getIdentifier() = "test" }))
        val page = SubLandingViewModel(
            "Desserts", server.baseUrl().trimEnd('/') + "/itk/v4/landing/recipes",
            contentApi, ClassExperienceRepository(config, api, prefs), api, config, session, system, session,
            SavedStateRepository(config, api, session), HomeLandingAnalytics(service, repository, persistent),
            repository, ExploreTrackingManager(service, repository), filter,
            VideoProgressRepository(api, config), NewRelicReporter(), AppStartTraceGroup()
        )

        page.loadData()

        val data = page.landingData.value
        assertNotNull("no page was posted", data)
        assertTrue("the page has no blocks", data!!.navigationResponse.navigationItems.isNotEmpty())
        assertNull(page.firstLoadError.value)
        assertEquals("fnk:landing:desserts", page.getScreenEvent().pageName)
    }
}
