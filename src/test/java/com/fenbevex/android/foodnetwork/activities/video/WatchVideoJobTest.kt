package com.fenbevex.android.foodnetwork.activities.video

import android.net.Uri
import android.os.Looper
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.fenbevex.android.foodnetwork.pointAppAt
import com.fenbevex.android.foodnetwork.releaseAppPreferences
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoHeartBeatPresentation
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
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
import org.junit.Assert.assertNull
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
 * N22, watch a video: the player screen's view model reads the config served on loopback and hands
 * the player one item that starts the bundle's video at 0 under the item's name, with how-to
 * heartbeat tracking and, since the config names no ad server, no ad.
 */
@RunWith(RobolectricTestRunner::class)
class WatchVideoJobTest {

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

    private fun guestSession(): DeviceSessionProvider =
        Proxy.newProxyInstance(DeviceSessionProvider::class.java.classLoader, arrayOf(DeviceSessionProvider::class.java)) { _, method, _ ->
            when (method.name) {
                "isGuest" -> true
                "getSessionToken", "getDeviceId" -> ""
                else -> throw UnsupportedOperationException(method.name)
            }
        } as DeviceSessionProvider

    @Test
    fun aHowToVideoPlaysFromItsStartUnderItsName() {
        val app = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(FnPlusApi::class.java)
        val persistent = AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android)
        val videoUrl = server.baseUrl() + "/media/episode-01.m3u8"
        val bundle = VideoBundle("video-1", videoUrl, "Knife Skills", null, VideoHeartBeatPresentation("Knife Skills", "video-1", "Knife Skills"))
        val itemData = VideoAnalyticsData(
            videoType = VideoType.HOWTO, itemId = "video-1", title = "Knife Skills", talentName = null,
            contentDifficulty = null, contentStarRating = null, contentReviewCount = null, contentHasVideo = 1,
            contentHasSxS = null, recipeCookTime = null, recipePrepTime = null, recipeIngredientCount = null,
            recipeHasNutritionInfo = null, contentAccessType = false, duration = null, analyticsKeyValues = emptyMap()
        )
        val model = VideoPlayerViewModel(
            bundle, null, itemData,
            PlaylistItemHelper(SystemUtils(app), guestSession(), persistent),
            loopbackConfigRepository(api, server),
            AnalyticsService(persistent, AnalyticsReporterProvider())
        )
        val played = mutableListOf<PlaylistItem>()
        model.playItemLiveData.observeForever { played.add(it) }

        model.loadConfig()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, played.size)
        val item = played[0]
        assertEquals(Uri.parse(videoUrl), item.playableItem.uri)
        assertEquals(0L, item.playableItem.streamStartPosition)
        assertEquals("Knife Skills", item.playableItem.streamTitle)
        assertEquals("how-to", item.heartBeatAnalyticsItem?.streamType)
        assertNull(item.adItem)
    }
}
