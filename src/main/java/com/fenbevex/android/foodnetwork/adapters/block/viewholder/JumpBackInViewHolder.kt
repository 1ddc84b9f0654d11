/*
 * Shows a titled horizontal list of items to resume, backed by a ContinueWatchingAdapter that
 * sends class, episode and recipe clicks to separate listeners. The list is set up once at
 * construction and refilled on each bind. Scroll position is kept in a map shared with the caller,
 * keyed by the holder's adapter position. The inner scroll listener writes the layout manager's
 * saved state whenever the scroll state changes, and bind restores from the saved state it is
 * handed.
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
import com.fenbevex.android.foodnetwork.adapters.explore.ContinueWatchingAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator

/**
 * ViewHolder for the JumpBackIn block.
 */
class JumpBackInViewHolder(
    view: View,
    requestManager: RequestManager,
    classClickListener: CollectionItemActionListener,
    episodeClickListener: CollectionListListener,
    recipeClickListener: CollectionItemOpenListener,
    private val scrollStateMap: MutableMap<Int, Parcelable?>
) : BlockViewHolder(view) {

    private val titleTextView: TextView = view.findViewById(R.id.textView)
    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    /**
     * An inner class, so it can read this holder's adapterPosition and call getSavedState.
     */
    private val scrollListener = JumpBackInScrollListener()

    init {
        with(view.context) {
            // Built from the space_8 dimension converted to whole pixels.
            val marginDecorator = HorizontalMarginDecorator(
                resources.getDimensionPixelOffset(R.dimen.space_8)
            )

            val layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            recyclerView.run {
                addOnScrollListener(scrollListener)
                addItemDecoration(marginDecorator)
                // Tells RecyclerView that adapter changes will not change its own size, so it can
                // skip measuring itself again on updates.
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                adapter = ContinueWatchingAdapter(
                    requestManager,
                    classClickListener,
                    episodeClickListener,
                    recipeClickListener
                )
            }
        }
    }

    override fun bind(block: BlockAdapter.BlockItem, savedState: Parcelable?) {
        // Both casts throw ClassCastException on a mismatch: the block must be a JumpBackInBlock,
        // and the adapter must be the one set in init.
        val jumpBackInBlock = block as BlockAdapter.BlockItem.JumpBackInBlock
        (recyclerView.adapter as ContinueWatchingAdapter)
            .setItems(jumpBackInBlock.items)

        // Restoring comes after the items are set, so the saved state is applied to the list it
        // describes.
        restoreScrollState(recyclerView, savedState)
        titleTextView.text = jumpBackInBlock.title
    }

    /**
     * Returns the layout manager's own saved state, which for a LinearLayoutManager holds the
     * scroll position, or null when there is no layout manager.
     */
    override fun getSavedState(): Parcelable? =
        recyclerView.layoutManager?.onSaveInstanceState()

    inner class JumpBackInScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Runs on each change between idle, dragging and settling, so the map always holds the
            // latest state under this holder's current adapter position.
            scrollStateMap[adapterPosition] = getSavedState()
        }
    }
}
