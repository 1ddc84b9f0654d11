package com.fenbevex.android.foodnetwork.activities.search.filters

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.LoopbackSearch
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.filters.FilterCategoriesPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation
import com.fenbevex.android.foodnetwork.views.CustomTagsEditText
import com.fenbevex.android.foodnetwork.views.SelectedFiltersView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older filters screen (Dagger, nucleus), started as its intent builder starts it with the
 * filter categories of a search and the pick made so far: the pick shows in the selected bar and
 * leaves its category's row, and the screen hands back the filter picked in a category's row, or
 * the selected tag tapped away.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersActivityJobTest {

    @get:Rule
    val loopback = LoopbackSearch()

    private fun filter(category: String, name: String) = FilterPresentation("${category.lowercase()}:${name.lowercase()}", category, name, 1)

    /** Courses (one at a time, Lunch picked) and cuisines (any number). */
    private fun open(): FiltersActivity {
        val course = FilterCategoryPresentation("Course", true, false, arrayListOf(filter("Course", "Lunch"), filter("Course", "Dinner")))
        val cuisine = FilterCategoryPresentation("Cuisine", true, true, arrayListOf(filter("Cuisine", "Indian"), filter("Cuisine", "Italian")))
        val found = FilterCategoriesPresentation(arrayListOf(course, cuisine), arrayListOf(course, cuisine), arrayListOf(course.filters[0]))
        return Robolectric.buildActivity(FiltersActivity_::class.java, FiltersActivity.createIntent(loopback.app, found, "chicken")).setup().get()
    }

    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return List(childCount, ::getChildAt)
    }

    /** The tags that a row's tag view offers to tap. */
    private fun CustomTagsEditText.tappable(): Map<String, ClickableSpan> =
        text.getSpans(0, text.length, ClickableSpan::class.java).associateBy { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }

    @Test
    fun aTagPickedInACategoryIsHandedBack() {
        val screen = open()
        assertEquals(listOf("Lunch"), screen.findViewById<SelectedFiltersView>(R.id.selected_filters_bar_view).getSelectedFilterNames().toList())

        val (courses, cuisines) = screen.findViewById<RecyclerView>(R.id.recycler_view_filter_categories).rows()
            .map { it.findViewById<CustomTagsEditText>(R.id.view_category_title_tags) }
        assertEquals(listOf("Dinner"), courses.tags)
        cuisines.tappable().getValue("Indian").onClick(cuisines)

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Indian", (shadowOf(screen).resultIntent.getSerializableExtra(FiltersActivity.EXTRA_FILTERS) as FilterPresentation).name)
    }

    @Test
    fun aSelectedTagTappedAwayIsHandedBackForDeletion() {
        val screen = open()
        screen.findViewById<RecyclerView>(R.id.selected_filters_bar_view).rows().single()
            .findViewById<TextView>(R.id.item_filter_selected_tags_view).performClick()

        assertTrue(screen.isFinishing)
        assertEquals("Lunch", shadowOf(screen).resultIntent.getStringExtra(FiltersActivity.EXTRA_TAG_TO_BE_DELETED))
    }
}
