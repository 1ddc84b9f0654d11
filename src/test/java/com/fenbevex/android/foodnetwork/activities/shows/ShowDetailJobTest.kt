package com.fenbevex.android.foodnetwork.activities.shows

import androidx.viewpager.widget.ViewPager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.TabAdapter
import com.fenbevex.android.foodnetwork.fragments.shows.child.ShowsChildFragment
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Show detail (Dagger, nucleus): a show card of the older shows list opens the show, loaded
 * through the older graph, on its recent and popular recipe tabs, the first tab's recipes loaded.
 */
@RunWith(RobolectricTestRunner::class)
class ShowDetailJobTest {

    @get:Rule val app = LoopbackApp()

    @Test
    fun aShowCardOpensOnItsRecentAndPopularRecipes() {
        val card = ShowsItemPresentation("show-1", "Weeknight Wins", 0, "", "", app.link("/itk/v4/shows/show-1"))
        val screen = app.open(ShowDetailActivity::class.java,
            ShowDetailActivity.createIntent(RuntimeEnvironment.getApplication(), ShowDetailActivity.ShowsLandingBundle(card, 0)))

        assertEquals("Weeknight Wins", screen.mPresentation.name)
        val tabs = screen.findViewById<ViewPager>(R.id.viewPager).adapter as TabAdapter
        assertEquals(2, tabs.count)
        assertNotNull((tabs.getFragment(0) as ShowsChildFragment).mPresentation)
    }
}
