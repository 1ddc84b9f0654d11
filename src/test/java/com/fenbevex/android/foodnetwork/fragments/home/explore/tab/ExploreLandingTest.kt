package com.fenbevex.android.foodnetwork.fragments.home.explore.tab

import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.fenbevex.android.foodnetwork.api.services.AnnotatedContentApi
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.util.LandingTab
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.fenbevex.android.foodnetwork.braze.BrazeManager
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
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.veltavo.fnplus.shared.utils.AppRestarter
import com.veltavo.fnplus.shared.utils.Identifiable
import com.veltavo.fnplus.shared.utils.ImageUrlTransformer
import com.veltavo.fnplus.shared.analytics.features.home.ClassesTrackingManager
import com.veltavo.fnplus.shared.analytics.features.home.ExploreTrackingManager
import com.veltavo.fnplus.shared.analytics.skill.SkillsAnalyticsTracker
import com.fenbevex.android.foodnetwork.analytics.managers.UserIqProgressManager
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes.ClassesExploreTab
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * N4, the explore feed: a landing tab (its collaborators built as the app's modules build them)
 * finds its landing page in the
 * config served on loopback, loads the blocks and keeps only those the tab can show.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreLandingTest {

    private lateinit var server: ContentServer
    private lateinit var filter: CollectionItemFilter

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

    /** The content calls over Retrofit, as the app's API wrapper makes them (it is not built yet). */
    private fun contentApi(): ContentApi {
        val annotated = retrofit().create(AnnotatedContentApi::class.java)
        return Proxy.newProxyInstance(ContentApi::class.java.classLoader, arrayOf(ContentApi::class.java)) { _, method, args ->
            AnnotatedContentApi::class.java.getMethod(method.name, *method.parameterTypes).invoke(annotated, *(args ?: arrayOf()))
        } as ContentApi
    }

    private fun tab(landingTab: LandingTab): BaseExploreTab {
        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPreferencesUtils(app)
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        val system = SystemUtils(app)
        val session = SessionUtils(prefs, ImageUrlTransformer(), EncryptedSharedPreferencesUtils(app), BrazeManager(app, persistent, system))
        val api = retrofit().create(FnPlusApi::class.java)
        val restarter = object : AppRestarter { override fun restart() {} }
        val config = loopbackConfigRepository(api, server)
        filter = CollectionItemFilter(DeveloperSettingsManager(restarter, prefs, object : Identifiable { override fun getIdentifier() = "test" }))
        return object : BaseExploreTab(
            contentApi(), ClassExperienceRepository(config, api, prefs), api, config, session, system, session,
            SavedStateRepository(config, api, session),
            HomeLandingAnalytics(AnalyticsService(persistent, AnalyticsReporterProvider()), AnalyticsRepository(), persistent),
            filter, VideoProgressRepository(api, config), NewRelicReporter(), AppStartTraceGroup()
        ) {
            override fun getLandingTab() = landingTab
            override fun getScreenEvent() = AnalyticsPageData("explore", "", "landing", "fnk:explore")
        }
    }

    /** The Classes tab, with its trackers built as the app's modules build them. */
    private fun classesTab(): ClassesExploreTab {
        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPreferencesUtils(app)
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        val system = SystemUtils(app)
        val session = SessionUtils(prefs, ImageUrlTransformer(), EncryptedSharedPreferencesUtils(app), BrazeManager(app, persistent, system))
        val api = retrofit().create(FnPlusApi::class.java)
        val config = loopbackConfigRepository(api, server)
        val service = AnalyticsService(persistent, AnalyticsReporterProvider())
        val repository = AnalyticsRepository()
        filter = CollectionItemFilter(DeveloperSettingsManager(object : AppRestarter { override fun restart() {} }, prefs, object : Identifiable { override fun getIdentifier() = "test" }))
        return ClassesExploreTab(
            contentApi(), ClassExperienceRepository(config, api, prefs), api, config, session, system, session,
            SavedStateRepository(config, api, session), HomeLandingAnalytics(service, repository, persistent),
            ClassesTrackingManager(service, repository), ExploreTrackingManager(service, repository), repository,
            UserIqProgressManager(prefs), SkillsAnalyticsTracker(service, repository),
            filter, VideoProgressRepository(api, config), NewRelicReporter(), AppStartTraceGroup()
        )
    }

    @Test
    fun selectingTheClassesTabAgainKeepsItsPageUnlessThePageHasAJumpBackInRow() {
        val classes = classesTab()
        val pages = mutableListOf<LandingDataModel>()
        classes.landingData.observeForever { pages.add(it) }
        var rebinds = 0
        classes.navigationIsCached.observeForever { rebinds++ }

        classes.loadData(false)
        assertEquals("the first selection loads the page", 1, pages.size)

        classes.loadData(false)
        assertEquals("a page without a jump-back-in row is kept", 1, pages.size)
        assertEquals("the kept page's blocks are rebound", 1, rebinds)

        classes.loadData(true)
        assertEquals("a page with a jump-back-in row is loaded again", 2, pages.size)
    }

    @Test
    fun topPicksLoadsTheConfiguredLandingPageWithSupportedBlocksOnly() {
        val topPicks = tab(LandingTab.EXPLORE)

        topPicks.loadData()

        val page = topPicks.landingData.value
        assertNotNull("no landing page was posted", page)
        val kinds = page!!.navigationResponse.navigationItems.map { it.blockKind }
        assertTrue("no blocks on the top picks page", kinds.isNotEmpty())
        kinds.forEach { assertTrue("block $it kept", filter.isSupportedBlockKind(it)) }
        assertEquals(false, topPicks.loadingState.value)
        assertNull(topPicks.firstLoadError.value)
    }

    @Test
    fun aTabTheConfigHasNoPageForEndsLoadingWithAFirstLoadError() {
        // Sub-landing pages bring their own address; without it there is nothing to load.
        val subLanding = tab(LandingTab.SUB_LANDING)

        subLanding.loadData()

        assertFalse(subLanding.loadingState.value!!)
        assertNull(subLanding.landingData.value)
        assertNotNull(subLanding.firstLoadError.value)
    }
}
