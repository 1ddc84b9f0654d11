/*
 * Robolectric tests drive the show details screen and the screens it starts against a content
 * server on loopback, through the LoopbackApp rule. Each test opens ShowDetailsActivity for a
 * loopback show link and checks its views. It then acts on the screen and reads the intent the
 * screen started. Where the flow goes on, that intent is opened as the next screen. Signing in, or
 * saving a card, comes before the show opens, so the screen loads with that state.
 */
package com.fenbevex.android.foodnetwork.activities.shows

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.models.pojo.WatchingProgress
import com.fenbevex.android.foodnetwork.player.core.playback.ui.PlaybackView
import com.fenbevex.android.foodnetwork.runUntil
import com.veltavo.fnplus.shared.network.FnPlusApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Shows and episodes: a show opened by its link shows its description and first season's
 * episodes; Watch plays that season from its first episode on the playback screen, and a tapped
 * episode starts its season there, with a signed-in viewer's progress handed back to the show;
 * a season chosen in the season picker is listed in its place.
 */
@RunWith(RobolectricTestRunner::class)
class ShowsJobTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for each test method, so no sign-in or
     * saved card carries over between tests.
     */
    @get:Rule val app = LoopbackApp()

    /**
     * The id becomes the show's path; for example "show-1" gives link("/itk/v4/shows/show-1"),
     * which is wrapped in the screen's own intent.
     */
    private fun openShow(id: String) = app.open(ShowDetailsActivity::class.java,
        ShowDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), app.link("/itk/v4/shows/$id")))

    @Test
    fun aShowOpensOnItsFirstSeasonAndWatchPlaysIt() {
        app.signIn()
        // blockingFirst waits for the server's answer, so episode-01 is already saved when the
        // show loads its episodes.
        GlobalContext.get().get<FnPlusApi>().createCollection(app.link("/itk/v4/recipe-box/cards?asset_id=episode-01")).blockingFirst()
        val show = openShow("show-1")

        assertEquals("Weeknight Wins: a cooking show.", show.findViewById<TextView>(R.id.tvShowsCollectionDescription).text.toString())
        val episodes = show.findViewById<RecyclerView>(R.id.recyclerView)
        // Two rows: episode-01 and episode-02 of the first season.
        assertEquals(2, episodes.adapter!!.itemCount)
        // An episode's row reads its length in minutes.
        assertEquals("22m", episodes.getChildAt(0).findViewById<TextView>(R.id.tvDuration).text.toString())
        // Its save icon shows a picture, the saved first episode's another than the second's.
        val save = { at: Int -> episodes.scrollToPosition(at); app.idle(); episodes.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<ImageView>(R.id.saveImageView) }
        // The icon must be shown with a height, so the comparison is between drawn pictures;
        // current picks the state drawable in use, and constantState compares the shared image
        // state rather than drawable instances.
        val saved = save(0).also { assertTrue(it.isShown && it.height > 0) }.drawable.current.constantState
        assertNotEquals(saved, save(1).drawable.current.constantState)

        show.findViewById<View>(R.id.watchButton).performClick()
        // The click starts the player asynchronously; peek waits for the intent without taking it
        // from Robolectric's queue.
        runUntil { shadowOf(show).peekNextStartedActivity() != null }
        val play = app.started(show)!!
        assertEquals(PlaybackActivity::class.java.name, play.component!!.className)
        // The playlist is the whole season, in episode order.
        assertEquals(listOf("episode-01", "episode-02"), PlaybackActivity.getPlayItems(play).map { it.episodeId })
        assertEquals("episode-01", play.getStringExtra("EXTRA_START_ID"))

        val playback = app.open(PlaybackActivity::class.java, play)
        assertFalse(playback.isFinishing)
        // Next up, which the player reveals 10 s before an episode's end (the controller's call made here:
        // the stand-in player learns no length), names the second episode: its title above its subtitle.
        val (title, subtitle) = listOf(R.id.next_up_title, R.id.next_up_subtitle).map { playback.findViewById<TextView>(it) }
        // runUntil returns whether its condition came true, so a title that never arrives fails
        // here rather than hanging.
        assertTrue(runUntil { title.text.toString() == "Weeknight Wins S1 E2" })
        (playback.findViewById<ViewGroup>(R.id.player).getChildAt(0) as PlaybackView).showNextUpView(true)
        // The views need a layout pass before their positions are compared.
        assertTrue(runUntil { title.isShown && subtitle.isShown && title.height > 0 && subtitle.height > 0 })
        // bottom <= top means the title sits fully above the subtitle, with no overlap.
        assertTrue(title.bottom <= subtitle.top)
    }

    @Test
    fun aTappedEpisodeStartsItsSeasonThereAndASignedInViewersProgressGoesBack() {
        app.signIn()
        val show = openShow("show-1")
        show.findViewById<View>(R.id.watchButton).performClick()
        runUntil { shadowOf(show).peekNextStartedActivity() != null }
        // Changing only the start id, on Watch's intent, gives the intent a tapped episode-02
        // produces: the same season, started at its second item.
        val play = app.started(show)!!.putExtra("EXTRA_START_ID", "episode-02")

        val playback = app.open(PlaybackActivity::class.java, play)
        val data = playback.viewModel.playData.value!!
        // Index 1 is episode-02 in the two-item playlist.
        assertEquals(1, data.playlistPosition)
        assertEquals("Weeknight Wins S1 E2", data.playlist[1].playableItem.streamTitle)

        // 30 000 ms of 120 000 ms watched gives the 0.25 fraction expected below.
        playback.viewModel.onEpisodeProgressed(1, 30_000, 120_000)
        playback.finish()
        // The finished screen's result is read from its shadow, since no caller activity receives
        // it.
        val progress = shadowOf(playback).resultIntent
            .getParcelableArrayListExtra<WatchingProgress>(PlaybackActivity.RESULT_WATCHED_VIDEOS_PROGRESS)
        assertEquals(listOf(WatchingProgress("episode-02", 0.25f)), progress)
    }

    @Test
    fun theSeasonChosenInThePickerIsListed() {
        val show = openShow("show-1")
        // A single ACTION_UP at the view's origin is dispatched instead of a click; the picker
        // intent it starts is then taken as the request.
        show.findViewById<View>(R.id.spinnerShow).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val pick = app.started(show)!!
        val picker = app.open(SelectSeasonActivity::class.java, pick)
        val seasons = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Position and id 1 choose the second season.
        seasons.performItemClick(null, 1, 1)

        // Robolectric does not pass results between separately built screens, so the picker's code
        // and intent are handed to the show by hand, matched to the request intent.
        shadowOf(show).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        app.idle()
        // episode-03 and episode-04 are the second season's episodes.
        assertEquals(listOf("episode-03", "episode-04"), show.viewModel.getEpisodes().value!!.items.map { it.id })
    }

    @Test
    fun aShowTheServerDoesNotKnowSendsTheUserBackToExploreWithAMessage() {
        val context = RuntimeEnvironment.getApplication()
        // The server has no show with this id.
        val show = openShow("no-such-show")

        // The screen closes itself instead of showing an empty show.
        assertTrue(show.isFinishing)
        val main = app.started(show)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("explore", main.getStringExtra("INITIAL_FRAGMENT_TAG"))
        assertEquals(context.getString(R.string.deep_link_error), main.getStringExtra("INITIAL_ERROR_MESSAGE"))
    }
}
