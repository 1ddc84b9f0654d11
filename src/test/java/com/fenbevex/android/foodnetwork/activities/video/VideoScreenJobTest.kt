package com.fenbevex.android.foodnetwork.activities.video

import android.net.Uri
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoType
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.activities.video.collection.CollectionVideoFragment
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoHeartBeatPresentation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Watch a video: the video screen, as the app wires it, reads the config served on loopback
 * and hands its player one item that starts the bundle's video at 0 under the item's name, with
 * how-to heartbeat tracking and, since the config names no ad server, no ad. A video collection
 * (its fragment, which no screen hosts, in a plain activity) lists the videos its link serves and
 * plays the one tapped.
 */
@RunWith(RobolectricTestRunner::class)
class VideoScreenJobTest {

    @get:Rule val app = LoopbackApp()

    @Test
    fun aHowToVideoPlaysFromItsStartUnderItsName() {
        val url = app.link("/media/episode-01.m3u8")
        val bundle = VideoBundle("video-1", url, "Knife Skills", null, VideoHeartBeatPresentation("Knife Skills", "video-1", "Knife Skills"))
        val itemData = VideoAnalyticsData(
            videoType = VideoType.HOWTO, itemId = "video-1", title = "Knife Skills", talentName = null,
            contentDifficulty = null, contentStarRating = null, contentReviewCount = null, contentHasVideo = 1,
            contentHasSxS = null, recipeCookTime = null, recipePrepTime = null, recipeIngredientCount = null,
            recipeHasNutritionInfo = null, contentAccessType = false, duration = null, analyticsKeyValues = emptyMap()
        )
        val screen = app.open(VideoPlayerActivity::class.java, VideoPlayerActivity.createIntent(RuntimeEnvironment.getApplication(), bundle, null, itemData))

        val item = screen.viewModel.playItemLiveData.value!!
        assertEquals(Uri.parse(url), item.playableItem.uri)
        assertEquals(0L, item.playableItem.streamStartPosition)
        assertEquals("Knife Skills", item.playableItem.streamTitle)
        assertEquals("how-to", item.heartBeatAnalyticsItem?.streamType)
        assertNull(item.adItem)
        // The player's close and captions buttons hold their pictures (shown by the code for a player
        // asked to close, and for a video with captions).
        for (id in listOf(R.id.ibClose, R.id.ibCaptions)) assertTrue((screen.findViewById<ImageButton>(id).drawable?.intrinsicHeight ?: 0) > 0)
    }

    @Test
    fun aVideoCollectionListsItsVideosAndPlaysTheOneTapped() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CollectionVideoFragment.newInstance(app.link("/itk/v4/shows/show-1/seasons/1"))).commitNow()
        app.idle()

        val grid = host.findViewById<RecyclerView>(R.id.recyclerView)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        val cards = (0 until grid.childCount).map { grid.getChildAt(it) }
        assertEquals(listOf("Weeknight Wins S1 E1", "Weeknight Wins S1 E2"), cards.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })

        cards[1].performClick()
        val played = app.started(host)!!.getSerializableExtra("video_bundle_data") as VideoBundle
        assertEquals("episode-02", played.id)
    }
}
