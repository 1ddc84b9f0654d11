/*
 * Binds one saved board to its row. The board's item count sets the image, text colour and shadow,
 * and the item's flags show or hide the dismiss and remove controls. Clicks on the row, the remove
 * button and the undo text go to BoardClickListener with the bound board.
 */
package com.fenbevex.android.foodnetwork.adapters.board.viewholder

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.board.BoardItem
import com.fenbevex.android.foodnetwork.adapters.board.listener.BoardClickListener

class SavedBoardViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: BoardClickListener
) : BoardViewHolder(view) {

    private val context = view.context
    private val dismissParent: FrameLayout = view.findViewById(R.id.dismissParent)
    private val undoText: TextView = view.findViewById(R.id.tvUndo)
    private val boardImage: ImageView = view.findViewById(R.id.imageView)
    private val titleText: TextView = view.findViewById(R.id.tvBoardTitle)
    private val countText: TextView = view.findViewById(R.id.tvCount)
    private val shadowView: View = view.findViewById(R.id.shadowView)
    private val removeButton: ImageButton = view.findViewById(R.id.ibRemove)

    override fun bind(item: BoardItem) {
        // The cast throws for a non-board item, and the adapter creates this holder only for
        // TYPE_BOARD rows.
        val boardItem = (item as BoardItem.SavedBoardItem).savedBoard
        val count = boardItem.itemCount.valueOrZero()
        val isEmpty = count == 0

        // An empty board skips its own image and shows gray text with no shadow, while a non-empty
        // board loads its image URL with white text and the shadow.
        if (isEmpty) {
            loadImage(2131231260)
            titleText.setTextColor(ContextCompat.getColor(context, R.color.textGray))
            countText.setTextColor(ContextCompat.getColor(context, R.color.textGray))
        } else {
            loadImage(boardItem.images?.image?.url ?: "")
            titleText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            countText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }
        shadowView.setVisible(!isEmpty)
        titleText.text = boardItem.title
        // count both picks the plural form and fills the format argument, so a count of 1 selects
        // the one-item form with 1 in it.
        countText.text = context.resources.getQuantityString(R.plurals.itemCountFormatted, count, count)

        dismissParent.setVisibilityState(item.withDismissOption, true)
        removeButton.setVisibilityState(item.withRemovingIcon, true)

        // Holders are recycled, so the listeners are set again on every bind and each lambda
        // captures the board shown now.
        removeButton.setOnClickListener { listener.onRemoveClick(boardItem) }
        undoText.setOnClickListener { listener.onUndoClick(boardItem) }
        // adapterPosition is read when the row is clicked, so it reflects later moves and can be
        // NO_POSITION while an update is pending.
        itemView.setOnClickListener { listener.onBoardClick(boardItem, adapterPosition) }
    }

    /**
     * Takes Any? so that both the numeric value and the URL string go through Glide,
     * center-cropped and with a placeholder shown while loading.
     */
    private fun loadImage(value: Any?) =
        requestManager.load(value)
            .apply(RequestOptions.centerCropTransform().placeholder(2131232161))
            .into(boardImage)

}
