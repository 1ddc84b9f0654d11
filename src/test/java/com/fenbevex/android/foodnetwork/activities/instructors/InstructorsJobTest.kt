/*
 * Checks that the instructors screen, opened on a list of two at index 1, shows a "View more from
 * Ben Okafor" button and a close button with its picture. Tapping that button must start
 * SearchActivity with the name as its query. Opening that search must fill the list on its top
 * results tab. The intent the screen starts is read back through the rule and then opened, so the
 * test follows the same path a person's taps would take.
 */
package com.fenbevex.android.foodnetwork.activities.instructors

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchActivity
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.fragments.search.tabs.TabResultsFragment
import com.fenbevex.android.foodnetwork.runUntil
import com.veltavo.fnplus.shared.network.dto.CollectionImages
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.network.dto.Links
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Class instructors: "View more" on an instructor's page searches for that instructor, and finds their items. */
@RunWith(RobolectricTestRunner::class)
class InstructorsJobTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own copy of this rule.
     */
    @get:Rule val app = LoopbackApp()

    @Test
    fun viewMoreSearchesForTheInstructorShown() {
        // There are two instructors, so the index 1 passed below picks the second one, Ben Okafor.
        // The button text searched for depends on that choice.
        val instructors = listOf(
            Instructor("talent", "chef-1", "Ada Moreno", "Home cooking.", 3, CollectionImages(null), Links()),
            Instructor("talent", "chef-2", "Ben Okafor", "Grilling.", 2, CollectionImages(null), Links())
        )
        val screen = app.open(InstructorsActivity::class.java,
            InstructorsActivity.createIntent(RuntimeEnvironment.getApplication(), instructors, 1))

        val buttons = ArrayList<View>()
        // findViewsWithText matches a view when its text contains the search string, ignoring
        // case. The single() call below fails if no button matches, or more than one does.
        screen.window.decorView.findViewsWithText(buttons, "View more from Ben Okafor", View.FIND_VIEWS_WITH_TEXT)
        // The page's close button shows its picture.
        val close = (buttons.single().parent as View).findViewById<ImageButton>(R.id.ibClose)
        // isShown is true only if the view and all of its ancestors are visible. height > 0 also
        // requires the view to have been laid out.
        assertTrue(close.isShown && close.height > 0 && close.drawable != null)
        buttons.single().performClick()
        // The !! makes the test fail at once if tapping started nothing.
        val search = app.started(screen)!!
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        // The extra key here is a plain string, so it must match the key SearchActivity reads.
        assertEquals("Ben Okafor", search.getStringExtra("EXTRA_SEARCH_QUERY"))
        // The search finds the instructor's own recipes and classes: its top results tab lists them.
        val results = app.open(SearchActivity::class.java, search).supportFragmentManager.fragments
            .filterIsInstance<TabResultsFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Results come back after a while, so the test polls. While no adapter is set yet, the `?:
        // 0` counts it as empty.
        assertTrue(runUntil { (results.adapter?.itemCount ?: 0) > 0 })
    }
}
