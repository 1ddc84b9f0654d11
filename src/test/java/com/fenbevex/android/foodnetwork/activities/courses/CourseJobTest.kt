/*
 * Opens a course by its loopback link and reads the title and classes from the screen's view
 * model. It then scrolls the list to the first class row and checks that row's save icon is drawn
 * and shown.
 */
package com.fenbevex.android.foodnetwork.activities.courses

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesClassItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Courses: a course opened by its link shows its title and its classes in order. */
@RunWith(RobolectricTestRunner::class)
class CourseJobTest {

    @get:Rule val app = LoopbackApp()

    @Test
    fun aCourseOpensWithItsClassesInOrder() {
        val screen = app.open(CourseDetailsActivity::class.java,
            CourseDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), app.link("/itk/v4/courses/course-1")))

        assertEquals("Kitchen Foundations", screen.viewModel.header.value?.title)
        // The item list mixes in other row types, so only class rows are kept, in their listed
        // order.
        val classes = screen.viewModel.items.value.orEmpty().filterIsInstance<CoursesClassItemModel>()
        assertEquals(listOf("class-1", "class-2", "class-3"), classes.map { it.id })
        // A class row's save icon shows its picture.
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The position comes from the full item list, because other rows come before the class
        // rows.
        list.scrollToPosition(screen.viewModel.items.value!!.indexOf(classes[0]))
        // Idling lets the scroll and layout finish before child views are searched.
        app.idle()
        // firstNotNullOf throws if no laid-out child has a save icon.
        val save = (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<ImageView>(R.id.saveImageView) }
        assertTrue(save.drawable != null && save.isShown && save.height > 0)
    }
}
