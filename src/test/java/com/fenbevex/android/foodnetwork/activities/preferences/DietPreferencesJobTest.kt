package com.fenbevex.android.foodnetwork.activities.preferences

import android.os.Looper
import com.apollographql.apollo.ApolloClient
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import contentserver.ContentServer
import okhttp3.OkHttpClient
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
        // Answers come back on Apollo's thread and are handed to the main looper, which the
        // waits below run.
        server = ContentServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun <T> awaitValue(read: () -> T?): T? {
        // Generous, since the first Apollo call under Robolectric can take most of 10 s on a busy
        // machine; a working save returns long before this.
        val deadline = System.currentTimeMillis() + 30_000
        while (read() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return read()
    }

    @Test
    fun savedPreferencesComeBackAsTheUsers() {
        val app = RuntimeEnvironment.getApplication()
        val client = ApolloClient.builder().serverUrl(server.baseUrl() + "/graphql").okHttpClient(OkHttpClient()).build()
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
