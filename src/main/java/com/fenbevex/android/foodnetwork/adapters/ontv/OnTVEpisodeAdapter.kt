/*
 * Flattens a list of TV collection items into rows for a RecyclerView. Row types are episodes,
 * collapsible recipe headers, recipe cards, watch-live prompts and separators. setEpisodes
 * rebuilds the whole flat list through buildItems and appendItemsFor. After that, the shared
 * sectionListener edits the same list in place when a header expands or collapses its recipes.
 * Each row's ItemType id is its view type, and onCreateViewHolder maps it back to a holder class.
 */
package com.fenbevex.android.foodnetwork.adapters.ontv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.CollectionItemListener
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapterItem.Header
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapterItem.Separator
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapterItem.WatchLive
import com.fenbevex.android.foodnetwork.adapters.ontv.viewholders.ContentCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.ontv.viewholders.EpisodeViewHolder2
import com.fenbevex.android.foodnetwork.adapters.ontv.viewholders.PlaceholderViewHolder
import com.fenbevex.android.foodnetwork.adapters.ontv.viewholders.RecipesHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.ontv.viewholders.WatchLiveViewHolder
import com.fenbevex.android.foodnetwork.adapters.shows.listeners.ShowCollectionItemListener
import com.fenbevex.android.foodnetwork.util.ImageUtils

class OnTVEpisodeAdapter(
    imageUtils: ImageUtils,
    private val requestManager: RequestManager,
    private val onRecipeClickListener: CollectionItemListener,
    private val onVideoClickListener: ShowCollectionItemListener,
    private val analytics: OnTvAnalytics?
) : RecyclerView.Adapter<OnTVEpisodeAdapter.OnTVEpisodeViewHolder>() {

    /**
     * The flat row list used by every adapter method; row indices here are adapter positions.
     */
    private var items: MutableList<OnTVEpisodeAdapterItem> = ArrayList()

    /**
     * One listener shared by every RecipesHeaderViewHolder. It inserts or removes recipe rows
     * directly below the header at the given position and reports the change to
     * onRecipeClickListener.
     */
    private val sectionListener = object : RecipesHeaderViewHolder.RecipesHeaderListener {
        override fun onRecipesCollapsed(position: Int, count: Int) {
            // Recipe rows start right after the header row.
            val sPosition = position + 1
            // Removing at the same index each time works because later rows shift up. Example: a
            // header at 2 with count 3 removes index 3 three times, dropping the old rows 3, 4 and
            // 5. The size check stops the loop at the end of the list.
            for (x in 1..count) {
                if (items.size > sPosition) {
                    items.removeAt(sPosition)
                }
            }
            notifyItemRangeRemoved(sPosition, count)
            // Reports the collapse with the header position and the requested count.
            onRecipeClickListener.onRecipeExpanded(false, position, count)
        }

        override fun onRecipesExpanded(position: Int, recipes: List<OnTVEpisodeAdapterItem>) {
            val sPosition = position + 1
            // Recipes are inserted as a block right after the header, and the range notify keeps
            // the header and the rows above it in place.
            items.addAll(sPosition, recipes)
            notifyItemRangeInserted(sPosition, recipes.size)
            if (recipes.isNotEmpty()) {
                // The show name comes from the last inserted recipe's CollectionItem and falls
                // back to an empty string.
                val showName = recipes.getOrNull(recipes.size - 1)?.item?.showName
                onRecipeClickListener.onRecipeExpanded(true, position, recipes.size, showName ?: "")
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The ItemType id doubles as the RecyclerView view type and must match a branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.id
    }

    /**
     * Each CollectionItem yields an EPISODE row followed by the rows from appendItemsFor. Recipes
     * are not added as rows here; they sit inside the header until it is expanded.
     */
    fun buildItems(list: List<CollectionItem>): MutableList<OnTVEpisodeAdapterItem> {
        val items = ArrayList<OnTVEpisodeAdapterItem>()
        val tempEpisodes = ArrayList<CollectionItem>()
        for (collectionItem in list) {
            items.add(OnTVEpisodeAdapterItem(OnTVEpisodeAdapterItem.ItemType.EPISODE, collectionItem))
            appendItemsFor(items, collectionItem)
            tempEpisodes.add(collectionItem)
        }
        return items
    }

    override fun onBindViewHolder(holder: OnTVEpisodeViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnTVEpisodeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each view type gets its own layout and holder class; an id with no branch throws
        // IllegalStateException.
        return when (viewType) {
            OnTVEpisodeAdapterItem.ItemType.HEADER.id -> {
                val view = inflater.inflate(R.layout.item_on_tv_episodes_header, parent, false)
                return RecipesHeaderViewHolder(view, sectionListener)
            }
            OnTVEpisodeAdapterItem.ItemType.EPISODE.id -> {
                val view = inflater.inflate(R.layout.item_on_tv_schedule_card, parent, false)
                return EpisodeViewHolder2(view, requestManager, onVideoClickListener, analytics)
            }
            OnTVEpisodeAdapterItem.ItemType.RECIPE.id -> {
                val view = inflater.inflate(R.layout.item_on_tv_episode_recipe, parent, false)
                return ContentCardViewHolder(view, requestManager, onRecipeClickListener)
            }
            OnTVEpisodeAdapterItem.ItemType.WATCH_LIVE.id -> {
                val view = inflater.inflate(R.layout.item_on_tv_watch_live_cta, parent, false)
                return WatchLiveViewHolder(view, analytics)
            }
            OnTVEpisodeAdapterItem.ItemType.SEPERATOR.id -> {
                val view = inflater.inflate(R.layout.item_seperator, parent, false)
                return PlaceholderViewHolder(view)
            }
            else -> throw IllegalStateException("Unknown episode type detected")
        }
    }

    /**
     * Chooses the rows that follow an episode. With recipes it adds a HEADER that holds the RECIPE
     * rows collapsed; with no recipes and nothing on now it adds a Separator. If the episode is on
     * now, a WatchLive row follows either way. Example: recipes and on now gives HEADER,
     * WATCH_LIVE; no recipes and on now gives only WATCH_LIVE.
     */
    fun appendItemsFor(
        list: MutableList<OnTVEpisodeAdapterItem>,
        collectionItem: CollectionItem
    ) {
        val episodeRecipes = collectionItem.recipes
        if (!episodeRecipes.isNullOrEmpty()) {
            val recipes: MutableList<OnTVEpisodeAdapterItem> = ArrayList()
            for (recipe in episodeRecipes) {
                recipes.add(
                    OnTVEpisodeAdapterItem(
                        OnTVEpisodeAdapterItem.ItemType.RECIPE, recipe
                    )
                )
            }
            val cards = OnTVEpisodeAdapterItem(
                Header(
                    recipes,
                    collectionItem.watchLiveTv?.onNow ?: false
                )
            )
            list.add(cards)
        } else if (collectionItem.watchLiveTv?.onNow != true) {
            list.add(OnTVEpisodeAdapterItem(Separator()))
        }
        if (collectionItem.watchLiveTv?.onNow == true) {
            // Uses the self link as the live URL, or an empty string when any link part is
            // missing.
            val watch = OnTVEpisodeAdapterItem(WatchLive(collectionItem.watchLiveTv?.links?.self?.href ?: ""))
            list.add(watch)
        }
    }

    fun setEpisodes(episodes: List<CollectionItem>) {
        // Replaces the flat list outright, so any expanded headers come back collapsed.
        items = buildItems(episodes)
        notifyDataSetChanged()
    }

    /**
     * Base for every row holder. Each one must bind from an OnTVEpisodeAdapterItem and its adapter
     * position.
     */
    abstract class OnTVEpisodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: OnTVEpisodeAdapterItem, position: Int)
    }
}
