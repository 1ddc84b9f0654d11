/*
 * Shows a horizontal list of utility cards through an ExploreUtilityAdapter built once in init.
 * bind submits the block's cards, or an empty list when the block has no utility card. The saved
 * scroll state is restored only in the commit callback of submitList. A scroll listener stores the
 * layout manager's state in the caller-supplied scrollStateMap under the holder's adapter
 * position.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.ExploreUtilityAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.UtilityCardListener
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator

class UtilityCardBlockViewHolder(
        view: View,
        requestManager: RequestManager,
        featuresEnabled: Boolean,
        utilityCardItemListener: UtilityCardListener?,
        private val scrollStateMap: MutableMap<Int, Parcelable?>
) : BlockViewHolder(view) {
    private val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.utilityCardContent)
    private val scrollListener = ScrollStateListener()

    init {
        val context = view.context

        recyclerView.apply {
            addOnScrollListener(scrollListener)
            addItemDecoration(
                    HorizontalMarginDecorator(context.resources.getDimensionPixelOffset(R.dimen.space_8))
            )
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
            )
            // featuresEnabled and the nullable listener are passed to the adapter unchanged.
            adapter = ExploreUtilityAdapter(
                    requestManager,
                    featuresEnabled,
                    utilityCardItemListener
            )
        }
    }

    private inner class ScrollStateListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Runs on every scroll-state change and replaces any earlier entry for this position.
            scrollStateMap[adapterPosition] = getSavedState()
        }
    }

    override fun bind(block: BlockAdapter.BlockItem, savedState: Parcelable?) {
        block as BlockAdapter.BlockItem.UtilityCardBlock
        (recyclerView.adapter as ExploreUtilityAdapter).submitList(
                block.utilityCard?.cards ?: emptyList()
        ) {
            // Restoring here runs only after submitList has committed the new cards, so the state
            // is applied to the new list. A null savedState scrolls back to the first card.
            restoreScrollAfterUpdate(savedState)
        }
    }

    private fun restoreScrollAfterUpdate(savedState: Parcelable?) {
        restoreScrollState(recyclerView, savedState)
    }

    override fun getSavedState(): Parcelable? {
        return recyclerView.layoutManager?.onSaveInstanceState()
    }
}
