/*
 * Binds a saves block as a titled horizontal carousel backed by a SavesCarouselAdapter, which init
 * creates once and bind refills with each block's items. The carousel's layout-manager state is
 * exposed through getSavedState and restored from the savedState that bind receives. It is also
 * written into the caller-supplied scrollStateMap on every scroll state change, keyed by adapter
 * position.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem.SavesBlock
import com.fenbevex.android.foodnetwork.adapters.explore.SavesCarouselAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemMenuListener
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator

/**
 * Block view that displays a row of saves items.
 */
class SavesRowViewHolder(
    view: View,
    requestManager: RequestManager,
    savesRowClickListener: CollectionItemMenuListener,
    private val scrollStateMap: MutableMap<Int, Parcelable?>
) : BlockViewHolder(view) {
    private val titleView: TextView
    private val recyclerView: RecyclerView

    override fun bind(block: BlockItem, savedState: Parcelable?) {
        block as SavesBlock
        // init always installs a SavesCarouselAdapter, so this cast cannot fail for a holder built
        // by this class.
        val adapter = recyclerView.adapter as SavesCarouselAdapter
        adapter.updateItems(block.items)
        restoreScrollState(recyclerView, savedState)
        titleView.text = block.title
    }

    override fun getSavedState(): Parcelable? {
        val layoutManager = recyclerView.layoutManager
        // Null only if the list has no layout manager, which init always sets.
        return layoutManager?.onSaveInstanceState()
    }

    /**
     * Stores this row's scroll state whenever the recycler view's scroll state changes
     */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Each change of scroll state, such as starting a drag or coming to rest,
                // overwrites the entry for this position with the current layout-manager state.
                scrollStateMap[adapterPosition] = getSavedState()
            }
        }

    init {
        titleView = view.findViewById(R.id.textView)
        recyclerView = view.findViewById(R.id.recyclerView)
        val padding: Int = view.context.resources.getDimensionPixelOffset(R.dimen.space_8)
        val spaceDecorator = HorizontalMarginDecorator(padding)
        val layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = SavesCarouselAdapter(requestManager, savesRowClickListener)
        // scrollListener is declared above this init block, so Kotlin has already initialized it
        // when it is registered here.
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addItemDecoration(spaceDecorator)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }
}
