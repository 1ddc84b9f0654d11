/*
 * Checks the saves boards list adapter from outside: one board row and one pagination row are
 * submitted, the main looper is idled so the submission settles, then a holder is created and
 * bound by hand for position 0 to read its title and count and to tap it. The listener stores
 * whichever board and position a tap reports, so the test can compare that against the exact
 * object it submitted. Last, it asks the adapter how the pagination row at position 1 spans.
 */
package com.fenbevex.android.foodnetwork.saves

import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.board.BoardAdapter
import com.fenbevex.android.foodnetwork.adapters.board.BoardItem
import com.fenbevex.android.foodnetwork.adapters.board.listener.BoardClickListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanType
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Browse saves, boards tab: the board rows and the pagination row of the saves boards list. */
@RunWith(RobolectricTestRunner::class)
class SavedBoardsTest {

    @Test
    fun boardRowShowsTitleAndCountAndReportsTheTappedBoard() {
        val context = RuntimeEnvironment.getApplication()
        var opened: Pair<CollectionItem, Int>? = null
        // Only onBoardClick records anything; the remove and undo callbacks stay empty because
        // nothing in this test triggers them.
        val adapter = BoardAdapter(2, Glide.with(context), object : BoardClickListener {
            override fun onRemoveClick(item: CollectionItem) {}
            override fun onBoardClick(item: CollectionItem, position: Int) { opened = item to position }
            override fun onUndoClick(item: CollectionItem) {}
        })
        val board = CollectionItem().apply { id = "b1"; title = "Dinners"; itemCount = 3 }
        adapter.submitList(listOf(BoardItem.SavedBoardItem(board, false, false), BoardItem.PaginationItem))
        // Idling here lets any work that submitList posts to the main thread finish before
        // positions 0 and 1 are read.
        ShadowLooper.idleMainLooper()

        val parent = FrameLayout(context)
        // Asking for position 0's view type makes the holder a board row; the throwaway
        // FrameLayout only serves as the parent for inflation.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Dinners", holder.itemView.findViewById<TextView>(R.id.tvBoardTitle).text.toString())
        // The count line is built from itemCount = 3 plus the word "items".
        assertEquals("3 items", holder.itemView.findViewById<TextView>(R.id.tvCount).text.toString())
        holder.itemView.performClick()
        // assertSame requires the very instance that was submitted, not an equal copy.
        assertSame(board, opened!!.first)

        // The pagination row after one board (odd position in a 2-column grid) shares its row.
        assertEquals(SpanType.MULTIPLE_ITEMS_IN_ROW, adapter.getSpanType(1))
    }
}
