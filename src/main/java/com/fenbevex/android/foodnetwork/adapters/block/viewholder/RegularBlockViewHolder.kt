/*
 * Shows a TopicsBlock as a title above a horizontal list driven by TopicsBlockAdapter in Regular
 * mode. The constructor wires the layout manager, the shared view pool, the margin decoration and
 * the scroll listener once. Each bind then swaps in new items and restores a saved scroll
 * position. Whenever scrolling changes state, the listener writes the current layout state into
 * the shared scrollStateMap under this row's adapter position, which is where later binds get
 * their saved state from.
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

class RegularBlockViewHolder(
    view: View,
    viewPool: RecyclerView.RecycledViewPool,
    imageUtils: ImageUtils,
    onTopicsItemClickListener: CollectionItemCardListener,
    private val scrollStateMap: MutableMap<Int, Parcelable?>
) : BlockViewHolder(view) {
    private val titleView: TextView = view.findViewById(R.id.textView)
    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    /**
     * Created as a field before init runs, so the same listener instance is attached once and
     * survives rebinding.
     */
    private val scrollListener = RegularScrollListener()

    init {
        with (view.context) {
            recyclerView.run {
                val dimension = this@with.resources.getDimensionPixelOffset(R.dimen.space_8)
                val horizontalMarginDecorator = HorizontalMarginDecorator(dimension)
                val linearLayoutManager = LinearLayoutManager(this@with, RecyclerView.HORIZONTAL, false)
                // A pool shared across rows lets the nested horizontal lists reuse each other's
                // item views.
                setRecycledViewPool(viewPool)
                addOnScrollListener(scrollListener)
                addItemDecoration(horizontalMarginDecorator)
                setHasFixedSize(true)
                layoutManager = linearLayoutManager
                adapter = TopicsBlockAdapter(
                    TopicsBlockAdapter.Type.Regular,
                    onTopicsItemClickListener,
                    imageUtils
                )
            }
        }
    }

    override fun bind(block: BlockItem, scrollState: Parcelable?) {
        // Requires that only TopicsBlock items are routed to this holder; any other block type
        // throws ClassCastException here.
        val item = block as BlockItem.TopicsBlock
        (recyclerView.adapter as TopicsBlockAdapter).run {
            setExtraItems(item.extraItems)
            setItems(item.items)
        }
        // Runs after the adapter has the new items, so the restored offset applies to this block's
        // data rather than to the previous one.
        restoreScrollState(recyclerView, scrollState)
        titleView.run {
            text = item.title
            // An empty title is collapsed with GONE so it takes no vertical space.
            visibility = if (item.title.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun getSavedState(): Parcelable? {
        return recyclerView.layoutManager?.onSaveInstanceState()
    }

    private inner class RegularScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Records state on every scroll-state change, including when scrolling settles, so the
            // map holds the latest offset for this position.
            scrollStateMap[adapterPosition] = getSavedState()
        }
    }
}
