package com.fenbevex.android.foodnetwork.activities.classes.schedule

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.tapOnClassesTab
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.runUntil
import com.fenbevex.android.foodnetwork.views.classes.JoinLiveButton
import com.fenbevex.android.foodnetwork.views.classes.ClassScheduleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Class schedule: the Classes tab's Live and Upcoming block opens the schedule, which lists
 * the live classes of the classes tab's full-schedule link, and offers a reminder for an upcoming
 * class only to a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobTest {

    @get:Rule val app = LoopbackApp()

    private fun openSchedule() = shown(app.open(ScheduleActivity::class.java, ScheduleActivity.createIntent(RuntimeEnvironment.getApplication())))

    /** [screen] once its class rows show. */
    private fun shown(screen: ScheduleActivity) = screen.also { runUntil { rows(it).isNotEmpty() } }

    /** The class rows on screen. */
    private fun rows(screen: ScheduleActivity): List<ClassScheduleView> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<ClassScheduleView>()
    }

    /** Whether each class row on screen shows its reminder button. */
    private fun reminderButtons(screen: ScheduleActivity): List<Boolean> =
        rows(screen).map { it.findViewById<JoinLiveButton>(R.id.btnJoinLive).visibility == View.VISIBLE }

    @Test
    fun theClassesTabOpensTheScheduleOfTheLiveClasses() {
        val screen = shown(app.open(ScheduleActivity::class.java, app.tapOnClassesTab("Full Schedule", ScheduleActivity::class.java)))

        assertEquals(listOf("class-4", "class-6", "class-8"), screen.viewModel.getScheduleItems().value.orEmpty().map { it.id }.sorted())
        // Each upcoming class's row names its series (the skill it teaches) and its channel.
        assertEquals(listOf("Knife Skills @ Live Studio", "Baking @ Live Studio", "Spices @ Live Studio"),
            rows(screen).map { it.findViewById<TextView>(R.id.tvStartingAt).text.toString() })
    }

    @Test
    fun onlyASignedInUserIsOfferedAReminder() {
        val guestRows = reminderButtons(openSchedule())
        assertTrue(guestRows.isNotEmpty())
        assertTrue(guestRows.none { it })

        app.signIn()
        assertTrue(reminderButtons(openSchedule()).all { it })
    }
}
