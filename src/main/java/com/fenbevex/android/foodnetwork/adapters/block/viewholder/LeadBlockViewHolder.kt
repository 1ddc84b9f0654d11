/*
 * Shows a lead block as an untitled horizontal list of lead items. The list, its margin
 * decoration, its layout manager and a LeadItemAdapter are built once at construction. Each bind
 * refills the adapter and restores scroll state. The inner listener also stores the layout
 * manager's state in the map shared with the caller, keyed by adapter position, whenever the
 * scroll state changes.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.LeadItemAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemClickListener
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator

class LeadBlockViewHolder(
    view: View,
    requestManager: RequestManager,
    leadItemClickListener: CollectionItemClickListener,
    private val scrollStateMap: MutableMap<Int, Parcelable?>
) : BlockViewHolder(view) {

    private val titleTextView: TextView = view.findViewById(R.id.textView)
    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    private val scrollListener = LeadBlockScrollListener()

    init {
        // The layout's title view is hidden once here and never filled, since bind sets only the
        // items.
        titleTextView.visibility = View.GONE

        with(view.context) {
            val marginDecorator = HorizontalMarginDecorator(
                resources.getDimensionPixelOffset(R.dimen.space_8)
            )

            val layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            recyclerView.run {
                addOnScrollListener(scrollListener)
                addItemDecoration(marginDecorator)
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                adapter = LeadItemAdapter(
                    requestManager,
                    leadItemClickListener
                )
            }
        }
    }

    override fun bind(block: BlockAdapter.BlockItem, savedState: Parcelable?) {
        // This cast throws ClassCastException for any block other than LeadBlock.
        val leadBlock = block as BlockAdapter.BlockItem.LeadBlock
        (recyclerView.adapter as LeadItemAdapter).setItems(leadBlock.items)
        // Runs after setItems, so the saved state, which may be null, is applied to the items just
        // set.
        restoreScrollState(recyclerView, savedState)
    }

    override fun getSavedState(): Parcelable? = recyclerView.layoutManager?.onSaveInstanceState()

    inner class LeadBlockScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Each scroll state change overwrites the map entry at this holder's adapter position
            // with the current layout state.
            scrollStateMap[adapterPosition] = getSavedState()
        }
    }
}
