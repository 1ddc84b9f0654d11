package com.fenbevex.android.foodnetwork.activities.video

import android.net.Uri
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoHeartBeatPresentation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** N22, watch a video: the video screen, as the app wires it, hands its player the bundle's video. */
@RunWith(RobolectricTestRunner::class)
class VideoScreenJobTest {

    @get:Rule val app = LoopbackApp()

    @Test
    fun theVideoScreenPlaysTheVideoItWasOpenedWith() {
        val url = app.link("/media/episode-01.m3u8")
        val bundle = VideoBundle("video-1", url, "Knife Skills", null, VideoHeartBeatPresentation("Knife Skills", "video-1", "Knife Skills"))
        val screen = app.open(VideoPlayerActivity::class.java, VideoPlayerActivity.createIntent(RuntimeEnvironment.getApplication(), bundle, null, null))

        assertEquals(Uri.parse(url), screen.viewModel.playItemLiveData.value!!.playableItem.uri)
    }
}
