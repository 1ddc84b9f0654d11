/*
 * Builds a recipe's video list by hand instead of fetching it, and pairs it with the
 * video-collection ad placement from the config held by the app component. The screen is opened
 * through its intent builder with those presentations. The grid is then measured and laid out by
 * hand so its children exist, and each card's title is read in order. The action bar title must
 * count the two videos.
 */
package com.fenbevex.android.foodnetwork.activities.collection

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.video.RecipeVideosPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A recipe's video collection (Dagger, nucleus): the screen, started as its intent builder
 * starts it with the recipe's videos and the video-collection ad placement of the middle config
 * served on loopback, lists one video card per video and counts them in its title.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCollectionJobTest {

    @get:Rule val app = LoopbackApp()

    /**
     * One card item per video, with a fixed author and image, a detail link and an m3u8 stream
     * link on loopback, and a length of 2:00.
     */
    private fun video(id: String, title: String) = RecipeCollectionItemPresentation(
        id, title, "", "Ada Moreno", app.link("/images/basil.png"), "", app.link("/itk/v4/videos/$id"),
        VideoPresentation(id, title, length = "2:00", videoUrl = app.link("/media/$id.m3u8")),
        View.VISIBLE, View.GONE, View.GONE, "video", RatingPresentation()
    )

    @Test
    fun aRecipesVideosShowAsCardsUnderTheirCount() {
        // Taken from the running app's config, so the screen gets the same ad placement it would
        // otherwise use.
        val ads = App.getAppComponent().configPresentationProvider.config.adPlacementPresentation.videoCollection
        val videos = RecipeVideosPresentation(ads, arrayListOf(video("episode-01", "Knife Skills"), video("episode-02", "Searing")))
        val screen = app.open(VideoCollectionActivity_::class.java, VideoCollectionActivity.createIntent(RuntimeEnvironment.getApplication(), videos, null))

        val grid = screen.findViewById<RecyclerView>(R.id.recyclerview)
        // Without a manual measure and layout the RecyclerView may have no child views; 1080x1920
        // leaves room for both cards.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        // Children that have no title view are skipped, not read as null.
        val titles = (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<TextView>(R.id.videoTitleTV)?.text?.toString() }
        assertEquals(listOf("Knife Skills", "Searing"), titles)
        assertEquals("2 Videos", screen.supportActionBar!!.title)
    }
}
