/*
 * Builds real RecyclerViews of 20 rows, each 100 px high, scrolls each one to a chosen position
 * and offset, and lays it out at 1000 by 500 px. Each list goes to onScrolled of a single
 * StickyHeaderScrollListener whose filter marks positions 2..5 as sticky. The header's visibility
 * and translationY are read after each call. The header and listener are fields, so they are new
 * for each test method but keep their state from one call to the next within a test.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sticky section header of a recipe's ingredients: rows 2..5 are sticky, every row is 100 px,
 * the header is 120 px high.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StickyHeaderScrollListenerTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Laying out the header gives it the 120 px height the listener can read.
     */
    private val header = View(context).apply { layout(0, 0, 1000, 120) }
    private val listener = StickyHeaderScrollListener(object : StickyPositionFilter {
        override fun isSticky(position: Int) = position in 2..5
    }, header, 50)

    /**
     * With scrollToPositionWithOffset, the row at position has its top at offset, and a negative
     * offset puts it above the list's top edge.
     */
    private fun listScrolledTo(position: Int, offset: Int): RecyclerView {
        val list = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 20
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // The scroll is requested before measure and layout, so the first layout already places
        // the rows there.
        layoutManager.scrollToPositionWithOffset(position, offset)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 500)
        return list
    }

    @Test
    fun lastStickyRowPushesTheHeaderUpUnderTheNextSection() {
        // row 5 spans -60..40, row 6 (not sticky) 40..140 and runs under the header's bottom edge
        listener.onScrolled(listScrolledTo(5, -60), 0, 10)
        assertEquals(View.VISIBLE, header.visibility)
        // The header is moved up so its bottom meets row 6's top: 40 − 120 = −80.
        assertEquals(-80f, header.translationY, 0f)
    }

    @Test
    fun headerHidesNearTheTopOfTheSectionAndOutsideIt() {
        // With row 3 at the top and only 10 px scrolled into it, the test expects the header to be
        // hidden.
        listener.onScrolled(listScrolledTo(3, -10), 0, 10)
        assertEquals(View.GONE, header.visibility)

        // The header is made visible again, so the next call must hide it by itself.
        header.visibility = View.VISIBLE
        // At the top of the list, rows 0 and 1 are not sticky, so the header hides.
        listener.onScrolled(listScrolledTo(0, 0), 0, 10)
        assertEquals(View.GONE, header.visibility)
    }

    @Test
    fun headerShowsInPlaceInsideTheSection() {
        // The header starts shifted by −80, so the call must reset it to 0.
        header.translationY = -80f
        // Row 3 spans −60..40, row 4 40..140 and row 5 140..240; the row under the header's bottom
        // edge is still sticky, so the header shows in place.
        listener.onScrolled(listScrolledTo(3, -60), 0, 10)
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals(0f, header.translationY, 0f)
    }
}
