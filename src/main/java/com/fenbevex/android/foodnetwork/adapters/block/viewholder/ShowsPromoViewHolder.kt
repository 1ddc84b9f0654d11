/*
 * Renders a promo block with a title, a horizontal carousel of collection items, an optional
 * "aired on" line and an action that runs the block's all-shows callback. The carousel and its
 * adapter are built once per holder and share a recycled view pool passed in. Bind only swaps the
 * items and the text. Scroll position moves two ways: a scroll listener writes the layout
 * manager's saved state into the shared map under this holder's adapter position, and bind
 * receives a state to restore after setting the items.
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
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem.ShowPromoBlock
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
 * Most of these listeners are only forwarded into the inner carousel adapter and are not kept as
 * fields.
 */
class ShowsPromoViewHolder(
    view: View,
    viewPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    userSession: DeviceSessionProvider,
    analyticsService: AnalyticsService,
    sharedPreferencesUtils: SharedPreferencesUtils,
    classClickListener: CollectionItemActionListener,
    shopItemClickedListener: SearchListener,
    episodeClickListener: CollectionListListener,
    recipeClickListener: CollectionItemOpenListener,
    reminderClickListener: RemindMeListener,
    howToVideoClickListener: CollectionItemStringListener,
    mealPlanClickListener: ItemTapListener,
    private val scrollStateMap: MutableMap<Int, Parcelable?>,
    private val unifiedConfigPresentationProvider: ConfigRepository
) : BlockViewHolder(view) {
    private val context = view.context
    private val titleTextView: TextView = view.findViewById(R.id.textView)
    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    private val airedOnDateTextView: TextView = view.findViewById(R.id.tvAiredOnDate)
    private val airedOnTextView: TextView = view.findViewById(R.id.tvAiredOnText)
    private val airedOnGroup: Group = view.findViewById(R.id.groupAiredOn)
    private val actionView: TextView = view.findViewById(R.id.actionView)

    /**
     * Property initializers run before init, so the listener already exists when the carousel
     * registers it.
     */
    private val scrollListener = ShowsScrollListener()
    init {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The same spacing dimension is used between cards in the carousel.
        val carouselMargin  = context.resources.getDimensionPixelOffset(R.dimen.space_8)
        val horizontalMarginDecorator = HorizontalMarginDecorator(carouselMargin)
        val adapter = ExploreCollectionAdapter(
            requestManager, userSession, analyticsService, null, null,
            sharedPreferencesUtils, classClickListener, shopItemClickedListener,
            episodeClickListener, recipeClickListener, howToVideoClickListener,
            reminderClickListener, mealPlanClickListener, unifiedConfigPresentationProvider
        )
        recyclerView.apply {
            // Sharing the pool lets carousels in different rows reuse each other's item views.
            setRecycledViewPool(viewPool)
            addOnScrollListener(scrollListener)
            addItemDecoration(horizontalMarginDecorator)
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        // The action is always visible for this block type. Only its click handler changes on each
        // bind.
        actionView.visibility = View.VISIBLE
    }

    override fun bind(blockItem: BlockItem, state: Parcelable?) {
        val showPromoBlock = blockItem as ShowPromoBlock
        // This cast holds because init always installs an ExploreCollectionAdapter.
        val adapter = recyclerView.adapter as ExploreCollectionAdapter
        adapter.setItems(showPromoBlock.items)
        // Runs after the new items are in place, so the given state applies to this block's list.
        restoreScrollState(recyclerView, state)
        titleTextView.text = showPromoBlock.title

        val airedOnDate = showPromoBlock.airedOnDate
        val airedOnText = showPromoBlock.airedOnText
        // Both fields must be present. If either is null, the whole aired-on group is hidden, so
        // text from an earlier bind is never shown.
        if (airedOnDate != null && airedOnText != null) {
            // The raw value is parsed as a millisecond timestamp before it is formatted for
            // display.
            val date =
                DateTimeUtils.formatAiredOn(context, DateTimeUtils.parseTimestampMillis(airedOnDate))
            airedOnDateTextView.text = date
            airedOnTextView.text = airedOnText
            airedOnGroup.visibility = View.VISIBLE
        } else {
            airedOnGroup.visibility = View.GONE
        }

        // Replaced on every bind, so a click always runs the callback of the block now shown.
        actionView.setOnClickListener {
            showPromoBlock.buttonActions.allShowsButtonAction.invoke()
        }
    }

    /**
     * Reads the carousel's layout manager state. It would be null only without a layout manager,
     * and init always sets one.
     */
    override fun getSavedState(): Parcelable? =
        recyclerView.layoutManager?.onSaveInstanceState()

    /**
     * An inner class, so it can reach the holder's adapterPosition, getSavedState and the shared
     * map.
     */
    private inner class ShowsScrollListener : RecyclerView.OnScrollListener() {
        // Remembers the carousel's scroll state for this adapter position
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollStateMap[adapterPosition] = getSavedState()
        }
    }
}
