/*
 * Shows a topics block as a title over a horizontal carousel of show topics. The carousel, its
 * Show-type TopicsBlockAdapter and its spacing are built once in init, sharing a recycled view
 * pool with other carousels. Bind swaps the items and restores the scroll state it is given. A
 * scroll listener saves the layout manager state into the shared map under this holder's adapter
 * position, so the owner can hand that state back on a later bind.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem.TopicsShowsBlock
import com.fenbevex.android.foodnetwork.adapters.explore.TopicsBlockAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemCardListener
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator

class TopicsViewHolder(
    view: View,
    viewPool: RecyclerView.RecycledViewPool,
    imageUtils: ImageUtils,
    onTopicsItemClickListener: CollectionItemCardListener,
    private val scrollStateMap : MutableMap<Int, Parcelable?>
) : BlockViewHolder(view) {
    private val titleTextView: TextView = view.findViewById(R.id.textView)
    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    /**
     * Initialized before init runs, so it is ready when the carousel registers it.
     */
    private val scrollListener = TopicsScrollListener()

    init {
        val context = view.context
        val carouselMargin  = context.resources.getDimensionPixelOffset(R.dimen.space_8)
        val horizontalMarginDecorator = HorizontalMarginDecorator(carouselMargin)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.apply {
            // Sharing the pool lets carousels in different rows reuse each other's item views.
            setRecycledViewPool(viewPool)
            addOnScrollListener(scrollListener)
            addItemDecoration(horizontalMarginDecorator)
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            // The Show type is fixed here, and the adapter is never replaced afterwards.
            this.adapter = TopicsBlockAdapter(TopicsBlockAdapter.Type.Show , onTopicsItemClickListener, imageUtils)
        }
    }

    override fun bind(blockItem: BlockItem, state: Parcelable?) {
        // The cast fails if a different block type is passed.
        val topicsShowsBlock = blockItem as TopicsShowsBlock
        val adapter = recyclerView.adapter as TopicsBlockAdapter

        adapter.setItems(topicsShowsBlock.items)
        // Runs after the new items are set, so the given state applies to this block's list.
        restoreScrollState(recyclerView, state)
        titleTextView.text = topicsShowsBlock.title
    }

    /**
     * This is null only without a layout manager, and init always sets one.
     */
    override fun getSavedState(): Parcelable? =
        recyclerView.layoutManager?.onSaveInstanceState()

    /**
     * An inner class, so it can reach adapterPosition, getSavedState and the shared map.
     */
    private inner class TopicsScrollListener : RecyclerView.OnScrollListener() {
        // Remembers the carousel's scroll state for this adapter position
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollStateMap[adapterPosition] = getSavedState()
        }
    }
}
