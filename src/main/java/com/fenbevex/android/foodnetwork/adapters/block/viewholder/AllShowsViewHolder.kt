/*
 * Binds a row with one button whose click goes to a SimpleListener given at construction. It
 * ignores the block's content and saves no state.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.Button
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SimpleListener

class AllShowsViewHolder(
        view: View,
        private val onAllShowsButtonClickListener: SimpleListener
) : BlockViewHolder(view) {
    private val allShowsButton = view.findViewById<Button>(R.id.allShowsButton)

    override fun getSavedState(): Parcelable? {
        return null
    }

    override fun bind(block: BlockAdapter.BlockItem, savedState: Parcelable?) {
        // The click listener is set again on each bind. Neither the block nor savedState is read.
        allShowsButton.setOnClickListener { onAllShowsClicked() }
    }

    /**
     * Calls onAction with no arguments.
     */
    private fun onAllShowsClicked() {
        onAllShowsButtonClickListener.onAction()
    }
}
