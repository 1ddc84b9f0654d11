/*
 * Backs a show's episode list. setEpisodes flattens the CollectionItems into rows, where each
 * episode with recipes is followed by a header row, and each row's view type picks one of three
 * holders. Recipe rows start out absent: the header holder calls recipesHeaderListener, which
 * splices the group's rows in right after the header or removes them. It then notifies the exact
 * range and reports the change to recipeClickListener. The episodes list is the only row state,
 * and those callbacks mutate it in place.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.CollectionItemListener
import com.fenbevex.android.foodnetwork.adapters.shows.details.EpisodeAdapterItem.ItemType
import com.fenbevex.android.foodnetwork.adapters.shows.details.EpisodeAdapterItem.RecipeGroup
import com.fenbevex.android.foodnetwork.adapters.shows.details.RecipesHeaderViewHolder.RecipesHeaderListener
import com.fenbevex.android.foodnetwork.adapters.shows.listeners.ShowCollectionItemListener

internal class EpisodesAdapter(
    private val showSaveButton: Boolean,
    private val requestManager: RequestManager,
    private val recipeClickListener: CollectionItemListener,
    private val videoClickListener: ShowCollectionItemListener
) : RecyclerView.Adapter<EpisodesAdapter.BaseEpisodeViewHolder>() {

    /**
     * The position received here is the header's layout position, so the recipe rows occupy
     * position+1 through position+recipes.size.
     */
    private val recipesHeaderListener = object : RecipesHeaderListener {
        override fun onRecipesExpanded(position: Int, recipes: List<EpisodeAdapterItem>) {
            val startPosition = position + 1
            // The list is changed before notifyItemRangeInserted so that getItemCount already
            // matches when the RecyclerView asks. For example, a header at 3 with 2 recipes
            // inserts rows 4 and 5.
            episodes.addAll(startPosition, recipes)
            notifyItemRangeInserted(startPosition, recipes.size)

            if (recipes.isNotEmpty()) {
                // The last recipe's showName is passed, or "" when it is absent. Empty groups are
                // not reported.
                recipeClickListener.onRecipeExpanded(true, position, recipes.size, recipes.getOrNull(recipes.size - 1)?.item?.showName ?: "")
            }
        }

        override fun onRecipesCollapsed(position: Int, recipesCount: Int) {
            val startPosition = position + 1
            // Removing at the same index shifts the later rows up, so recipesCount removals clear
            // the contiguous block. The size check stops removal beyond the end of the list.
            repeat(recipesCount) {
                if (episodes.size > startPosition) {
                    episodes.removeAt(startPosition)
                }
            }
            notifyItemRangeRemoved(startPosition, recipesCount)
            recipeClickListener.onRecipeExpanded(false, position, recipesCount)
        }
    }

    /**
     * setEpisodes replaces this list wholesale, and the header callbacks mutate it in place.
     */
    private var episodes: MutableList<EpisodeAdapterItem> = ArrayList()

    override fun getItemCount() = episodes.size

    /**
     * The ItemType ids 0, 1 and 2 serve as view types and are matched in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = episodes[position].itemType.id

    /**
     * For episode A with 2 recipes and episode B with none, this yields 3 rows: EPISODE A, HEADER
     * A, EPISODE B. The recipe rows stay inside the header's RecipeGroup until it is expanded.
     */
    private fun toAdapterItems(items: List<CollectionItem>) =
        ArrayList<EpisodeAdapterItem>().apply {
            val deletedItems = ArrayList<CollectionItem>()
            items.forEach { item ->
                add(EpisodeAdapterItem(ItemType.EPISODE, item))
                addRecipes(this, item)
                deletedItems.add(item)
            }
        }

    override fun onBindViewHolder(holder: BaseEpisodeViewHolder, position: Int) =
        holder.bind(episodes[position], position)

    /**
     * The second argument receives the view type returned by getItemViewType, not a row position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): BaseEpisodeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (position) {
            ItemType.HEADER.id -> {
                val view = inflater.inflate(R.layout.item_episodes_header, parent, false)
                RecipesHeaderViewHolder(view, recipesHeaderListener)
            }
            ItemType.EPISODE.id -> {
                val view = inflater.inflate(R.layout.item_episodes_episode, parent, false)
                // showSaveButton is passed on as the holder's isVideosCollection flag.
                EpisodeViewHolder2(view, showSaveButton, requestManager, videoClickListener)
            }
            ItemType.RECIPE.id -> {
                val view = inflater.inflate(R.layout.item_episode_recipe, parent, false)
                RecipeViewHolder(view, requestManager, recipeClickListener)
            }
            else -> throw IllegalStateException("Unknown episode type detected")
        }
    }

    // Appends a collapsible header that holds the episode's recipes
    private fun addRecipes(episodes: MutableList<EpisodeAdapterItem>, episode: CollectionItem) =
        episode.recipes?.let { recipes ->
            if (recipes.isNotEmpty()) {
                episodes.add(EpisodeAdapterItem(RecipeGroup(recipes.map { recipe ->
                    EpisodeAdapterItem(ItemType.RECIPE, recipe)
                })))
            }
        }

    fun setEpisodes(episodes: List<CollectionItem>) {
        this.episodes = toAdapterItems(episodes)
        // Every row is rebound, and each newly built RecipeGroup starts with recipesShown false.
        notifyDataSetChanged()
    }

    abstract class BaseEpisodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: EpisodeAdapterItem, position: Int)
    }
}
