package com.fenbevex.android.foodnetwork.activities.shows

import android.net.Uri
import android.os.Looper
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.api.ApiWrapper
import com.fenbevex.android.foodnetwork.api.services.AnnotatedContentApi
import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.fenbevex.android.foodnetwork.pointAppAt
import com.fenbevex.android.foodnetwork.releaseAppPreferences
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import contentserver.ContentServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
 * N20, shows and episodes: a season's episodes, read from the show's season link on loopback, play
 * as one playlist in season order, starting at the episode that was tapped.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodePlaybackJobTest {

    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ContentServer.start(0)
        pointAppAt(server.configUrl())
    }

    @After
    fun tearDown() {
        releaseAppPreferences()
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun signedInSession(): DeviceSessionProvider =
        Proxy.newProxyInstance(DeviceSessionProvider::class.java.classLoader, arrayOf(DeviceSessionProvider::class.java)) { _, method, _ ->
            when (method.name) {
                "isGuest" -> false
                "getSessionToken", "getDeviceId" -> ""
                else -> throw UnsupportedOperationException(method.name)
            }
        } as DeviceSessionProvider

    @Test
    fun aSeasonPlaysInOrderFromTheTappedEpisode() {
        val app = RuntimeEnvironment.getApplication()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val contentApi = ApiWrapper(retrofit.create(AnnotatedContentApi::class.java))
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        val session = signedInSession()
        val model = EpisodePlaylistViewModel(
            contentApi, session,
            loopbackConfigRepository(retrofit.create(FnPlusApi::class.java), server),
            PlaylistItemHelper(SystemUtils(app), session, persistent),
            AnalyticsService(persistent, AnalyticsReporterProvider())
        )
        val season = contentApi.getEpisodes(server.baseUrl() + "/itk/v4/shows/show-1/seasons/1").blockingFirst()
        val plays = mutableListOf<EpisodePlaylistViewModel.PlayData>()
        model.playData.observeForever { plays.add(it) }

        model.loadPlaylist("episode-02", PlayItem.fromItems(season.items), null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, plays.size)
        val play = plays[0]
        assertEquals(1, play.playlistPosition)
        assertEquals(listOf("Weeknight Wins S1 E1", "Weeknight Wins S1 E2"), play.playlist.map { it.playableItem.streamTitle })
        assertEquals(Uri.parse(server.baseUrl() + "/media/episode-02.m3u8"), play.playlist[1].playableItem.uri)
    }
}
