package com.fenbevex.android.foodnetwork.activities.instructors

import android.view.View
import com.fenbevex.android.foodnetwork.activities.search.SearchActivity
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.veltavo.fnplus.shared.network.dto.CollectionImages
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.network.dto.Links
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** N21, class instructors: "View more" on an instructor's page searches for that instructor. */
@RunWith(RobolectricTestRunner::class)
class InstructorsJobTest {

    @get:Rule val app = LoopbackApp()

    @Test
    fun viewMoreSearchesForTheInstructorShown() {
        val instructors = listOf(
            Instructor("talent", "chef-1", "Ada Moreno", "Home cooking.", 3, CollectionImages(null), Links()),
            Instructor("talent", "chef-2", "Ben Okafor", "Grilling.", 2, CollectionImages(null), Links())
        )
        val screen = app.open(InstructorsActivity::class.java,
            InstructorsActivity.createIntent(RuntimeEnvironment.getApplication(), instructors, 1))

        val buttons = ArrayList<View>()
        screen.window.decorView.findViewsWithText(buttons, "View more from Ben Okafor", View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
        val search = app.started(screen)!!
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("Ben Okafor", search.getStringExtra("EXTRA_SEARCH_QUERY"))
    }
}
