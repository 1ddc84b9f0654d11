package com.fenbevex.android.foodnetwork.activities.courses

import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesClassItemModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** N27, courses: a course opened by its link shows its title and its classes in order. */
@RunWith(RobolectricTestRunner::class)
class CourseJobTest {

    @get:Rule val app = LoopbackApp()

    @Test
    fun aCourseOpensWithItsClassesInOrder() {
        val screen = app.open(CourseDetailsActivity::class.java,
            CourseDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), app.link("/itk/v4/courses/course-1")))

        assertEquals("Kitchen Foundations", screen.viewModel.header.value?.title)
        val classes = screen.viewModel.items.value.orEmpty().filterIsInstance<CoursesClassItemModel>()
        assertEquals(listOf("class-1", "class-2", "class-3"), classes.map { it.id })
    }
}
