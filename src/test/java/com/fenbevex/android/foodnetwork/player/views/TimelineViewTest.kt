/*
 * Creates a TimelineView under an AppCompat light theme, sets its max, then sets the same progress
 * twice, and checks that both values read back exactly as they were set.
 */
package com.fenbevex.android.foodnetwork.player.views

import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The playback timeline takes a new length and position, and skips only repeated values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimelineViewTest {

    @Test
    fun timelineFollowsLengthAndPosition() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light
        )
        val timeline = TimelineView(context)

        timeline.max = 600
        timeline.progress = 125
        // The second, equal assignment is the repeat the view skips, and progress must still read
        // 125 after it.
        timeline.progress = 125

        assertEquals(600, timeline.max)
        assertEquals(125, timeline.progress)
    }
}
