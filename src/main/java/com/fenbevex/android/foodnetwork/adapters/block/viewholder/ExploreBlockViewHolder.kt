/*
 * Shows a titled horizontal carousel of live and upcoming class items. init builds an
 * ExploreCollectionAdapter with every click listener and service, then adds the shared view pool,
 * a spacing decorator and a scroll listener. An optional chromecast controller is also set to
 * monitor the list. bind sets the block's items on the adapter, restores the carousel's scroll
 * position, fills in the title and description, and hides the whole row when there are no items.
 * Scroll states are kept in the caller-supplied scrollStateMap, keyed by adapter position, which
 * the listener writes on every scroll-state change.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.classes.live.LiveClassesVideoPreviewAnalyticsManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.ExploreCollectionAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemStringListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.RemindMeListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SearchListener
import com.fenbevex.android.foodnetwork.analytics.PlaylistItemHelper
import com.fenbevex.android.foodnetwork.player.embedded.fnk.liveclasses.LiveClassesVideoPlayerController
import com.fenbevex.android.foodnetwork.player.embedded.fnk.liveclasses.monitorViewControllerAt
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator

class ExploreBlockViewHolder(
        view: View,
        viewPool: RecyclerView.RecycledViewPool,
        requestManager: RequestManager,
        userSession: DeviceSessionProvider,
        analyticsService: AnalyticsService,
        sharedPreferencesUtils: SharedPreferencesUtils,
        chromecastController: LiveClassesVideoPlayerController?,
        playlistItemHelper: PlaylistItemHelper?,
        liveClassesVideoPreviewAnalyticsManager: LiveClassesVideoPreviewAnalyticsManager?,
        classClickListener: CollectionItemActionListener,
        shopItemClickedListener: SearchListener,
        episodeClickListener: CollectionListListener,
        recipeClickListener: CollectionItemOpenListener,
        reminderClickListener: RemindMeListener,
        howToVideoClickListener: CollectionItemStringListener,
        mealPlanClickListener: ItemTapListener,
        private val scrollStateMap: MutableMap<Int, Parcelable?>,
        unifiedConfigPresentationProvider: ConfigRepository
) : BlockViewHolder(view) {
    private val titleView: TextView = view.findViewById<TextView>(R.id.textView)
    private val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
    private val cardView: CardView = view.findViewById<CardView>(R.id.descriptionCardView)
    private val infoText: TextView = view.findViewById<TextView>(R.id.infoText)

    /**
     * Added once in init, so each holder has a single scroll listener for its whole life.
     */
    private val scrollListener = ScrollStateListener()

    private inner class ScrollStateListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Overwrites this position's entry with the layout manager's current state, so a later
            // bind at the same position can be given that state.
            scrollStateMap[adapterPosition] = getSavedState()
        }
    }

    init {
        val context = view.context

        // Horizontal and not reversed.
        val layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
        )

        val adapter = ExploreCollectionAdapter(
                requestManager,
                userSession,
                analyticsService,
                playlistItemHelper,
                liveClassesVideoPreviewAnalyticsManager,
                sharedPreferencesUtils,
                classClickListener,
                shopItemClickedListener,
                episodeClickListener,
                recipeClickListener,
                howToVideoClickListener,
                reminderClickListener,
                mealPlanClickListener,
                unifiedConfigPresentationProvider
        )

        recyclerView.apply {
            // With a shared pool, item views can be reused across carousels built with the same
            // pool.
            setRecycledViewPool(viewPool)
            addOnScrollListener(scrollListener)
            addItemDecoration(
                    HorizontalMarginDecorator(context.resources.getDimensionPixelOffset(R.dimen.space_8))
            )
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }
        // Runs only when a controller is supplied. With null, the list is not monitored.
        chromecastController?.monitorViewControllerAt(recyclerView)
    }

    override fun getSavedState(): Parcelable? {
        // Null when the list has no layout manager.
        return recyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun bind(block: BlockAdapter.BlockItem, savedState: Parcelable?) {
        block as BlockAdapter.BlockItem.LiveUpcomingClassesBlock
        // The adapter is always a ExploreCollectionAdapter, since init sets it.
        val adapter = recyclerView.adapter as ExploreCollectionAdapter
        adapter.setItems(block.items)
        restoreScrollState(recyclerView, savedState)
        titleView.text = block.title
        if (block.description.isNotEmpty()) {
            // Only show description if provided
            cardView.visibility = View.VISIBLE
            infoText.text = block.description
        } else {
            cardView.visibility = View.GONE
        }
        // itemCount is read right after setItems. Zero hides the whole row, title and description
        // included.
        itemView.visibility = if (adapter.itemCount == 0) View.GONE else View.VISIBLE
    }
}
