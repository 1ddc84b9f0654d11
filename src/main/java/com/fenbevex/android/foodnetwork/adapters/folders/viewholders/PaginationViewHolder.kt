/*
 * Holder for the pagination spinner row, which is sized once at creation and left unchanged on
 * bind.
 */
package com.fenbevex.android.foodnetwork.adapters.folders.viewholders

import android.view.View
import android.widget.FrameLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.folders.FolderListItem

class PaginationViewHolder(view: View): FolderViewHolder(view) {
    /**
     * Replaces parentLayout's layout params with a square whose sides are collection_item_size
     * pixels.
     */
    init {
        val width = view.resources.getDimensionPixelSize(R.dimen.collection_item_size)
        view.findViewById<FrameLayout>(R.id.parentLayout).layoutParams =
            FrameLayout.LayoutParams(width,width)
    }

    override fun bind(item: FolderListItem) {
        // Do nothing...
    }
}
