/*
 * Feeds a RecyclerView with BoardItem rows, each a saved board or a pagination placeholder, and
 * ListAdapter diffs them through BoardDiffCallback. getItemViewType maps the item class to a view
 * type, onCreateViewHolder builds the matching holder, and onBindViewHolder hands the item to it.
 * getSpanType reuses that view type to report, via SpanTypeProvider, how each row should span.
 * Every saved-board holder gets the same Glide RequestManager and click listener.
 */
package com.fenbevex.android.foodnetwork.adapters.board

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.board.listener.BoardClickListener
import com.fenbevex.android.foodnetwork.adapters.board.viewholder.BoardViewHolder
import com.fenbevex.android.foodnetwork.adapters.board.viewholder.PaginationViewHolder
import com.fenbevex.android.foodnetwork.adapters.board.viewholder.SavedBoardViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanType
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanTypeProvider

class BoardAdapter(
    private val spanCount: Int,
    private val requestManager: RequestManager,
    private val boardClickListener: BoardClickListener
) : ListAdapter<BoardItem, BoardViewHolder>(BoardDiffCallback()), SpanTypeProvider {

    /**
     * A board always reports MULTIPLE_ITEMS_IN_ROW, while a pagination row gets SINGLE_ITEM_IN_ROW
     * only at a position divisible by spanCount. With spanCount 3, pagination at position 6 gives
     * 6 % 3 == 0 and SINGLE_ITEM_IN_ROW, and at position 7 it gives MULTIPLE_ITEMS_IN_ROW.
     * spanCount must not be zero, or the modulo throws ArithmeticException.
     */
    override fun getSpanType(position: Int) = when (getItemViewType(position)) {
        TYPE_BOARD -> SpanType.MULTIPLE_ITEMS_IN_ROW
        TYPE_PAGINATION -> if (position % spanCount == 0) SpanType.SINGLE_ITEM_IN_ROW else SpanType.MULTIPLE_ITEMS_IN_ROW
        else -> throw IllegalArgumentException()
    }

    /**
     * The item's class alone picks the view type, and any other BoardItem subclass throws instead
     * of falling back to a default holder.
     */
    override fun getItemViewType(position: Int) =
        when (val item = getItem(position)) {
            is BoardItem.SavedBoardItem -> TYPE_BOARD
            is BoardItem.PaginationItem -> TYPE_PAGINATION
            else -> throw IllegalArgumentException("Unknown item: $item")
        }

    override fun onBindViewHolder(holder: BoardViewHolder, position: Int) =
        holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BOARD -> SavedBoardViewHolder(inflater.inflate(R.layout.item_saved_board, parent, false), requestManager, boardClickListener)
            TYPE_PAGINATION -> PaginationViewHolder(inflater.inflate(R.layout.item_pagination_progress, parent, false))
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    companion object {
        private const val TYPE_BOARD = 0x01
        private const val TYPE_PAGINATION = 0x02
    }

    /**
     * Two pagination items always match each other in both checks, and a board never matches a
     * pagination item. Two boards are the same row when their ids match, but the row is rebound
     * when the board or either flag differs, for example when withRemovingIcon is toggled on the
     * same id.
     */
    class BoardDiffCallback : DiffUtil.ItemCallback<BoardItem>() {
        override fun areContentsTheSame(oldItem: BoardItem, newItem: BoardItem) =
            if (oldItem is BoardItem.SavedBoardItem && newItem is BoardItem.SavedBoardItem) {
                oldItem.savedBoard == newItem.savedBoard && oldItem.withDismissOption == newItem.withDismissOption && oldItem.withRemovingIcon == newItem.withRemovingIcon
            } else oldItem is BoardItem.PaginationItem && newItem is BoardItem.PaginationItem

        override fun areItemsTheSame(oldItem: BoardItem, newItem: BoardItem) =
            if (oldItem is BoardItem.SavedBoardItem && newItem is BoardItem.SavedBoardItem) {
                oldItem.savedBoard.id == newItem.savedBoard.id
            } else oldItem is BoardItem.PaginationItem && newItem is BoardItem.PaginationItem
    }
}
