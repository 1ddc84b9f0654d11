package com.fenbevex.android.foodnetwork.activities.preferences

import android.os.Looper
import com.apollographql.apollo.ApolloClient
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import contentserver.ContentServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * N31, diet and allergy preferences: the chosen diets and allergies are saved over GraphQL to the
 * content server (entries without a value are not sent) and come back as the user's preferences.
 */
@RunWith(RobolectricTestRunner::class)
class DietPreferencesJobTest {

    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        // Nothing waits on the clock: Apollo's steps are queued and run by awaitValue on this
        // thread (after the caller has subscribed), OkHttp and the io scheduler run on the calling
        // thread, and the main looper is idled for the answer.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server = ContentServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
    }

    private val apolloSteps = ArrayDeque<Runnable>()

    private fun <T> awaitValue(read: () -> T?): T? {
        while (apolloSteps.isNotEmpty()) apolloSteps.removeFirst().run()
        shadowOf(Looper.getMainLooper()).idle()
        return read()
    }

    @Test
    fun savedPreferencesComeBackAsTheUsers() {
        val app = RuntimeEnvironment.getApplication()
        val direct = object : AbstractExecutorService() {
            override fun execute(command: Runnable) = command.run()
            override fun shutdown() = Unit
            override fun shutdownNow(): List<Runnable> = emptyList()
            override fun isShutdown() = false
            override fun isTerminated() = false
            override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
        }
        val http = OkHttpClient.Builder().dispatcher(Dispatcher(direct)).build()
        val client = ApolloClient.builder().serverUrl(server.baseUrl() + "/graphql").okHttpClient(http)
            .dispatcher { apolloSteps.addLast(it) }.build()
        val repository = PreferencesRepository(ApolloService(client), PreferencesMapper())
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        val model = PreferencesViewModel(
            repository,
            PreferencesTracker(AnalyticsService(persistent, AnalyticsReporterProvider()), AnalyticsRepository()),
            SharedPreferencesUtils(app)
        )
        model.saveResult.observeForever { }

        model.savePreferences(listOf("vegan", null), listOf("nuts"))
        assertEquals(true, awaitValue { model.saveResult.value })

        var saved: UserPreferencesModel? = null
        val subscription = repository.observeUserPreferences().subscribe { saved = it }
        awaitValue { saved }
        subscription.dispose()
        assertEquals(listOf("vegan"), saved!!.diets.mapNotNull { it.id })
        assertEquals(listOf("nuts"), saved!!.allergies.mapNotNull { it.id })
    }
}
