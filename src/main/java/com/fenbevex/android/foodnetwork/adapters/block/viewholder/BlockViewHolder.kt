/*
 * Base class for block rows. Subclasses report their saved scroll state and bind a block together
 * with a state saved earlier.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter

abstract class BlockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun getSavedState(): Parcelable?

    abstract fun bind(block: BlockAdapter.BlockItem, savedState: Parcelable?)

    /**
     * A null state scrolls to position 0, so a reused holder does not keep another block's offset.
     * A non-null state is handed to the layout manager to restore. Nothing happens when no layout
     * manager is set.
     */
    fun restoreScrollState(recyclerView: RecyclerView, savedState: Parcelable?) {
        with(recyclerView.layoutManager) {
            if (savedState == null) {
                this?.scrollToPosition(0)
            } else {
                this?.onRestoreInstanceState(savedState)
            }
        }
    }
}
