/*
 * Binds a TV schedule block: a title, a vertical episode list rendered by OnTVEpisodeAdapter, and
 * a full-schedule label. init builds the adapter once, with a listener that opens the tapped
 * item's recipe page and a shows listener that ignores every event. bind then swaps in the block's
 * episodes and rewires the label's click to open the full schedule. No scroll state is kept, so
 * getSavedState returns null.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.TvScheduleActivity
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem.TvScheduleBlock
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.CollectionItemListener
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapter
import com.fenbevex.android.foodnetwork.adapters.shows.listeners.ShowCollectionItemListener
import com.fenbevex.android.foodnetwork.util.ImageUtils

/**
 * Block view that displays the TV schedule
 */
class TvScheduleViewHolder(
        view: View,
        requestManager: RequestManager,
        imageUtils: ImageUtils,
        private val onTvAnalytics: OnTvAnalytics?
) : BlockViewHolder(view) {
    private val rootView: View = view
    private val episodeList = view.findViewById<RecyclerView>(R.id.epRecyclerView)
    private val tvScheduleLabel = view.findViewById<TextView>(R.id.textTVSchedule)
    private val fullScheduleLabel = view.findViewById<TextView>(R.id.textFullSchedule)
    /**
     * Every method of EmptyShowsListener is empty, so show-item clicks and saves from the adapter
     * have no effect.
     */
    private val showsListener: ShowCollectionItemListener = EmptyShowsListener()
    /**
     * Only item clicks are handled; recipe expansion events are ignored.
     */
    private val episodeListener: CollectionItemListener = object : CollectionItemListener {
        override fun onItemClick(item: CollectionItem, position: Int) {
            forwardItemClick(item)
        }

        override fun onRecipeExpanded(isExpanded: Boolean, rowPos: Int, colPos: Int, recipeID: String?) {}
    }

    override fun bind(block: BlockItem, savedState: Parcelable?) {
        block as TvScheduleBlock
        tvScheduleLabel.text = block.title
        (episodeList.adapter as OnTVEpisodeAdapter).setEpisodes(block.episodes)
        // The listener is replaced on each bind, so a recycled view opens the current block's
        // schedule link.
        fullScheduleLabel.setOnClickListener { view -> onLabelClick(block, view) }
    }

    private fun onLabelClick(block: TvScheduleBlock, view: View) {
        val context = rootView.context
        val intent = Intent(context, TvScheduleActivity::class.java)
        // If the block has no full-schedule link, the extra is put as null. The analytics event is
        // tracked after the activity is started.
        intent.putExtra("tv_schedule_link", block.links?.fullSchedule?.href)
        context.startActivity(intent)
        onTvAnalytics?.trackLinearSearchFullSchedule()
    }

    private fun forwardItemClick(item: CollectionItem) {
        openRecipeDetail(item)
    }

    private fun openRecipeDetail(item: CollectionItem) {
        // A missing self link gives an empty URL, which is still passed to RecipeDetailActivity.
        val url = item.links?.self?.href ?: ""
        rootView.context.startActivity(RecipeDetailActivity.getRecipeLinkReferrerIntent(rootView.context, url))
    }

    override fun getSavedState(): Parcelable? {
        return null
    }

    /**
     * Empty implementation of shows listener
     */
    internal class EmptyShowsListener : ShowCollectionItemListener {
        override fun onCollectionItemClick(item: CollectionItem, position: Int) {}

        override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {}
    }

    init {
        val context = view.context
        // The single-argument LinearLayoutManager lays items out vertically.
        val layoutManager = LinearLayoutManager(context)
        episodeList.layoutManager = layoutManager
        // With nested scrolling off, this list does not take part in nested scroll dispatch with
        // its parent.
        episodeList.isNestedScrollingEnabled = false
        val adapter = OnTVEpisodeAdapter(imageUtils, requestManager, episodeListener, showsListener, onTvAnalytics)
        episodeList.adapter = adapter
    }
}
