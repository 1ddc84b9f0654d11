package com.fenbevex.android.foodnetwork.fragments.skillindex

import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import android.os.Looper
import com.apollographql.apollo.ApolloClient
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.skill.SkillsAnalyticsTracker
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.skill.SkillRepository
import com.veltavo.fnplus.shared.network.services.SkillsService
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

/**
 * N6, the skills index: the view model asks the GraphQL stand-in for the skills and shows every
 * skill it serves; when the endpoint fails the loading ends with the (empty) error message.
 */
@RunWith(RobolectricTestRunner::class)
class SkillIndexTest {

    private lateinit var server: ContentServer

    /** Runs each task at once on the calling thread. */
    private object Inline : AbstractExecutorService() {
        override fun execute(command: Runnable) = command.run()
        override fun shutdown() {}
        override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
    }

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

    private fun viewModel(graphQLUrl: String): SkillIndexViewModel {
        val app = RuntimeEnvironment.getApplication()
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        val api = Proxy.newProxyInstance(FnPlusApi::class.java.classLoader, arrayOf(FnPlusApi::class.java)) { _, _, _ -> null } as FnPlusApi
        val config = loopbackConfigRepository(api, server)
        // Apollo's and OkHttp's calls run on the calling thread, so the test needs no real-time wait.
        val http = OkHttpClient.Builder().dispatcher(Dispatcher(Inline)).build()
        val client = ApolloClient.builder().serverUrl(graphQLUrl).okHttpClient(http).dispatcher { it.run() }.build()
        return SkillIndexViewModel(
            SkillsAnalyticsTracker(AnalyticsService(persistent, AnalyticsReporterProvider()), AnalyticsRepository()),
            SkillRepository(SkillsService(client), config)
        )
    }

    @Test
    fun theIndexShowsEverySkillTheServerServes() {
        val model = viewModel(server.baseUrl() + "/graphql")

        model.loadSkillIndex()
        shadowOf(Looper.getMainLooper()).idle()

        val index = model.skillIndexData.value!!
        assertEquals("Skills", index.title)
        assertEquals(listOf("Knife Skills", "Pasta", "Baking", "Spices"), index.items.map { it.title })
        assertEquals(4, index.totalCount)
        assertFalse(model.loading.value!!)
    }

    @Test
    fun aFailingEndpointEndsLoadingWithTheErrorMessage() {
        val model = viewModel(server.baseUrl() + "/no-such-endpoint")

        model.loadSkillIndex()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(model.skillIndexData.value)
        assertFalse(model.loading.value!!)
        assertEquals("", model.errorMessage.value)
    }
}
