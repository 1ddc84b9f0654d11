/*
 * Shows a TopicsTalentsBlock as a title above a horizontal list driven by TopicsBlockAdapter in
 * Talent mode. The setup in init runs once per holder: it attaches the shared view pool, a
 * horizontal LinearLayoutManager, margin decoration and a scroll listener. Each bind replaces the
 * items and restores the scroll state passed in. Whenever scrolling changes state, the listener
 * stores the layout manager's state in scrollStateMap under the holder's adapter position for
 * later binds to use. Unlike the regular block, there are no extra items, and the title stays
 * visible even when empty.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem
import com.fenbevex.android.foodnetwork.adapters.explore.TopicsBlockAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemCardListener
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator

class TalentBlockViewHolder(
    view: View,
    viewPool: RecyclerView.RecycledViewPool,
    imageUtils: ImageUtils,
    onTopicsItemClickListener: CollectionItemCardListener,
    private val scrollStateMap: MutableMap<Int, Parcelable?>
) : BlockViewHolder(view) {
    private val titleView: TextView = view.findViewById(R.id.textView)
    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    /**
     * Kept as a field so the single instance added in init stays attached across every bind.
     */
    private val scrollListener = TalentScrollListener()

    init {
        with(view.context) {
            recyclerView.run {
                val dimension = this@with.resources.getDimensionPixelOffset(R.dimen.space_8)
                val horizontalMarginDecorator = HorizontalMarginDecorator(dimension)
                val linearLayoutManager = LinearLayoutManager(this@with, RecyclerView.HORIZONTAL, false)
                // Sharing the pool lets talent cards be recycled between this and other nested
                // lists.
                setRecycledViewPool(viewPool)
                addOnScrollListener(scrollListener)
                addItemDecoration(horizontalMarginDecorator)
                setHasFixedSize(true)
                layoutManager = linearLayoutManager
                adapter = TopicsBlockAdapter(
                    TopicsBlockAdapter.Type.Talent,
                    onTopicsItemClickListener,
                    imageUtils
                )
            }
        }
    }

    override fun bind(block: BlockItem, scrollState: Parcelable?) {
        // Requires a TopicsTalentsBlock; any other block type throws ClassCastException.
        val item = block as BlockItem.TopicsTalentsBlock
        (recyclerView.adapter as TopicsBlockAdapter).setItems(item.items)
        // Applied after setItems so the restored position refers to the newly bound list.
        restoreScrollState(recyclerView, scrollState)
        // The title is set even when empty, and the view keeps its space.
        titleView.text = item.title
    }

    override fun getSavedState(): Parcelable? {
        return recyclerView.layoutManager?.onSaveInstanceState()
    }

    private inner class TalentScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Overwrites this position's entry on each scroll-state change, so the map keeps only
            // the most recent state.
            scrollStateMap[adapterPosition] = getSavedState()
        }
    }
}
