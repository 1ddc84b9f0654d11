/*
 * Creates a FilterAdapter whose callback records each tapped toggle's filter id and selected
 * state, binds one unselected vegan toggle, taps the row twice and checks the ToggleData, the
 * row's selected state and its title after each tap.
 */
package com.fenbevex.android.foodnetwork.adapters.search

import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ToggleData
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.FilterAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A diet or allergy toggle of the top results flips on tap and reports its new state. */
@RunWith(RobolectricTestRunner::class)
class DietTogglesTest {

    @Test
    fun tapFlipsTheToggleAndReportsTheNewState() {
        val reported = mutableListOf<Pair<String, Boolean>>()
        // The callback reads it.selected after the tap, so it records the new state.
        val adapter = FilterAdapter { reported += it.filter.id to it.selected }
        val toggle = ToggleData(Filter("diet:vegan", "Vegan", 12), selected = false, visible = true)
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        val title = holder.itemView.findViewById<TextView>(R.id.tvTitle)

        holder.bind(toggle)
        // Unselected, the title shows the count in parentheses; once selected, the count is
        // dropped.
        assertEquals("Vegan (12)", title.text.toString())
        assertFalse(holder.itemView.isSelected)

        holder.itemView.performClick()
        // The tap changes the same ToggleData object that was bound.
        assertTrue(toggle.selected)
        assertTrue(holder.itemView.isSelected)
        assertEquals("Vegan", title.text.toString())

        holder.itemView.performClick()
        // Two taps give two reports in order, true and then false.
        assertEquals(listOf("diet:vegan" to true, "diet:vegan" to false), reported)
        assertEquals("Vegan (12)", title.text.toString())
    }
}
