/*
 * Binds a regular block as a titled horizontal row of collection items, optionally captioned with
 * when its content aired. init builds the row once: a horizontal layout manager, a given recycled
 * view pool, spacing, a scroll listener, and an ExploreCollectionAdapter that receives all the
 * click listeners passed to this holder. bind then refills that adapter with the block's items and
 * title, restores the row's scroll position from savedState, and shows or hides the aired-on
 * caption. As in the saves row, each scroll state change stores the layout-manager state in
 * scrollStateMap under the holder's adapter position.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem.RegularBlock
import com.fenbevex.android.foodnetwork.adapters.explore.ExploreCollectionAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemStringListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.RemindMeListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SearchListener
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator

/**
 * Block view that displays a horizontal row of collection items with an optional aired-on date.
 */
class TvAiredViewHolder(
        view: View,
        viewPool: RecyclerView.RecycledViewPool,
        requestManager: RequestManager,
        userSession: DeviceSessionProvider,
        analyticsService: AnalyticsService,
        sharedPreferencesUtils: SharedPreferencesUtils,
        classClickListener: CollectionItemActionListener,
        episodeClickListener: CollectionListListener,
        recipeClickListener: CollectionItemOpenListener,
        shopItemClickedListener: SearchListener,
        reminderClickListener: RemindMeListener,
        howToVideoClickListener: CollectionItemStringListener,
        mealPlanClickListener: ItemTapListener,
        private val scrollStateMap: MutableMap<Int, Parcelable?>,
        private val unifiedConfigPresentationProvider: ConfigRepository
) : BlockViewHolder(view) {
    /**
     * Taken from the view once; init uses it for resources and the layout manager, and bind uses
     * it for date formatting.
     */
    private val context = view.context
    private val titleView: TextView
    private val recyclerView: RecyclerView
    private val airedOnDateView: TextView
    private val airedOnTextView: TextView
    private val airedOnGroup: Group

    override fun bind(block: BlockItem, savedState: Parcelable?) {
        block as RegularBlock
        // The cast holds because init always installs a ExploreCollectionAdapter.
        val adapter = recyclerView.adapter as ExploreCollectionAdapter
        adapter.setItems(block.items)
        // The block title goes to the adapter as well as to the header view.
        adapter.setBlockTitle(block.title)
        restoreScrollState(recyclerView, savedState)
        titleView.text = block.title
        val airedAt = block.airedAt
        val airedText = block.airedText
        // The caption appears only when both airedAt and airedText are present. If either is null,
        // the whole group is hidden, which also keeps a recycled view from showing a previous
        // block's date.
        if (airedAt != null && airedText != null) {
            // airedAt is parsed into a millisecond timestamp and then formatted with this holder's
            // context before display.
            val airedDate = DateTimeUtils.parseTimestampMillis(airedAt)
            val date = DateTimeUtils.formatAiredOn(context, airedDate)
            airedOnDateView.text = date
            airedOnTextView.text = airedText
            airedOnGroup.visibility = View.VISIBLE
        } else {
            airedOnGroup.visibility = View.GONE
        }
    }

    override fun getSavedState(): Parcelable? {
        val layoutManager = recyclerView.layoutManager
        return layoutManager?.onSaveInstanceState()
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // adapterPosition is read when the event fires, so the state is stored under the row's
            // current position, not the one it had at bind.
            scrollStateMap[adapterPosition] = getSavedState()
        }
    }

    init {
        titleView = view.findViewById(R.id.textView)
        recyclerView = view.findViewById(R.id.recyclerView)
        airedOnDateView = view.findViewById(R.id.tvAiredOnDate)
        airedOnTextView = view.findViewById(R.id.tvAiredOnText)
        airedOnGroup = view.findViewById(R.id.groupAiredOn)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val horizontalOffset = context.resources.getDimensionPixelOffset(R.dimen.space_8)
        val spaceDecorator = HorizontalMarginDecorator(horizontalOffset)
        // Arguments are positional, so their order must match ExploreCollectionAdapter's parameters,
        // not this constructor's.
        val adapter = ExploreCollectionAdapter(requestManager, userSession, analyticsService,
            null,null, sharedPreferencesUtils, classClickListener, shopItemClickedListener,
                episodeClickListener, recipeClickListener,
                howToVideoClickListener, reminderClickListener, mealPlanClickListener,
                unifiedConfigPresentationProvider)
        // If the same pool is given to several rows, item views scrolled out of one row can be
        // reused in another.
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addItemDecoration(spaceDecorator)
        // Fixed size lets RecyclerView skip re-measuring the row when the adapter contents change.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }
}
