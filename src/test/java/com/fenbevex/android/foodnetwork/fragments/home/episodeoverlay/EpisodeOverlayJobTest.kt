package com.fenbevex.android.foodnetwork.fragments.home.episodeoverlay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchIndexActivity
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The episode overlay, as the search index opens it over an episode card: the episode arrives
 * with its recipes below it; an episode the server does not know leaves the list empty and the
 * loading view gone.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeOverlayJobTest {

    @get:Rule val app = LoopbackApp()

    private fun overlay(path: String): View {
        val index = app.open(SearchIndexActivity::class.java,
            SearchIndexActivity.buildSearchIntent(RuntimeEnvironment.getApplication(), SearchTab.RecipesTab, emptySet(), false, "Weeknight"))
        index.showEpisodeOverlay(app.link(path))
        app.idle()
        return (index.supportFragmentManager.findFragmentByTag(EpisodeOverlayFragment.TAG) as EpisodeOverlayFragment).requireView()
    }

    @Test
    fun anEpisodeArrivesWithItsRecipes() {
        val rows = overlay("/itk/v4/episodes/episode-01").findViewById<RecyclerView>(R.id.recyclerView).adapter!!

        assertEquals(3, rows.itemCount)
    }

    @Test
    fun anUnknownEpisodeOnlyEndsTheLoading() {
        val view = overlay("/itk/v4/episodes/no-such-episode")

        assertEquals(0, view.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals(View.GONE, view.findViewById<View>(R.id.loadingView).visibility)
    }
}
