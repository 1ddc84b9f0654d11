/*
 * Checks that the step drawer adapter keeps one selected item as selection moves, whether by step
 * number from the pager or by a tap on a row. It also checks how bound rows show their number and
 * title. JUnit makes a new instance of the test class for each test, so each test gets fresh items
 * and a fresh adapter.
 */
package com.fenbevex.android.foodnetwork.adapters.sxs

import android.widget.FrameLayout
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The step drawer of cooking mode: one selected step, tapped or moved to by the pager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StepNavigationAdapterTest {

    /**
     * The step numbered -1 comes before the numbered steps. List positions are 0 for it, 1 for
     * chop and 2 for boil, so a row's position is its step number plus one.
     */
    private val before = StepNavigationItem(-1, "Before you begin", false)
    private val chop = StepNavigationItem(0, "Chop", false)
    private val boil = StepNavigationItem(1, "Boil", false)
    /**
     * Set only by the listener, so it stays null until a tap reports a step.
     */
    private var reported: StepNavigationItem? = null
    private val adapter = StepNavigationAdapter(listOf(before, chop, boil), object : StepNavigationAdapter.OnStepSelectedListener {
        override fun onStepSelected(item: StepNavigationItem) {
            reported = item
        }
    })

    /**
     * Creates and binds a row through the adapter's own calls under a throwaway FrameLayout
     * parent, so each call gives a new holder bound to the item at position.
     */
    private fun bound(position: Int): StepNavigationAdapter.StepViewHolder {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        return adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
    }

    @Test
    fun pagerStepMovesTheSingleSelection() {
        // selectStep takes a step number, not a list position: 0 is chop and 1 is boil.
        adapter.selectStep(0)
        adapter.selectStep(1)
        assertFalse(chop.isSelected)
        assertTrue(boil.isSelected)

        // a step the list does not have keeps the current one
        adapter.selectStep(7)
        assertTrue(boil.isSelected)
    }

    @Test
    fun tappedStepIsSelectedReportedAndMarked() {
        // Position 1 is chop, and one click must both report the item to the listener and mark it
        // selected.
        val chopRow = bound(1)
        chopRow.itemView.performClick()
        assertSame(chop, reported)
        assertTrue(chop.isSelected)

        // The rows are rebound after the tap. The selected chop row shows no number, and boil at
        // position 2 shows 2, one more than its step number 1.
        val chopNumber = bound(1).itemView.findViewById<TextView>(R.id.stepNumberView)
        val boilNumber = bound(2).itemView.findViewById<TextView>(R.id.stepNumberView)
        assertEquals("", chopNumber.text.toString())
        assertEquals("2", boilNumber.text.toString())
        assertEquals("Boil", bound(2).itemView.findViewById<TextView>(R.id.stepTitleView).text.toString())
    }
}
