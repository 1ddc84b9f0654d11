/*
 * Flattens the episodes handed to addItem into one list of typed rows that the overlay displays.
 * Each row stores its view type, its item and an index. onCreateViewHolder picks the holder from
 * the view type, and onBindViewHolder passes the row's item and index to it. Rows are only ever
 * appended, and each append notifies just the inserted range.
 */
package com.fenbevex.android.foodnetwork.adapters.episodeoverlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.CollectionItemListener
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.EpisodeClickListener
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.viewholders.ContentViewHolder
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.viewholders.EpisodeBaseViewHolder
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.viewholders.EpisodeViewHolder2

/**
 * The episode overlay's list: each episode added shows as an episode row followed by one row per
 * recipe of that episode. Recipe rows report their index among the episode's recipes.
 */
class EpisodeOverlayAdapter(
    private val requestManager: RequestManager,
    private val itemListener: CollectionItemListener,
    private val episodeListener: EpisodeClickListener
) : RecyclerView.Adapter<EpisodeBaseViewHolder>() {

    /**
     * Episode rows always carry index 0.
     */
    private class Row(val viewType: Int, val item: CollectionItem, val index: Int)

    private val rows = mutableListOf<Row>()

    fun addItem(episode: CollectionItem) {
        /**
         * This is captured before appending so that the notified range starts at the old end. For
         * example, with 4 rows and an episode of 2 recipes, rows grows to 7 and the range notified
         * is (4, 3).
         */
        val start = rows.size
        rows.add(Row(TYPE_EPISODE, episode, 0))
        /**
         * A null or empty recipe list adds the episode row alone, which is a range of 1.
         */
        episode.recipes.orEmpty().forEachIndexed { index, recipe ->
            rows.add(Row(TYPE_RECIPE, recipe, index))
        }
        notifyItemRangeInserted(start, rows.size - start)
    }

    override fun getItemCount() = rows.size

    /**
     * The view type is read from the stored row, so it always matches the holder that
     * onCreateViewHolder builds for it.
     */
    override fun getItemViewType(position: Int) = rows[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_EPISODE -> EpisodeViewHolder2(
                inflater.inflate(R.layout.item_episode_overlay_episode, parent, false),
                requestManager,
                episodeListener
            )
            TYPE_RECIPE -> ContentViewHolder(
                inflater.inflate(R.layout.item_episode_recipe, parent, false),
                requestManager,
                itemListener
            )
            else -> throw IllegalStateException("Unknown episode overlay row type $viewType")
        }
    }

    override fun onBindViewHolder(holder: EpisodeBaseViewHolder, position: Int) {
        val row = rows[position]
        // Both holder types share this bind, and episode holders receive 0.
        holder.bind(row.item, row.index)
    }

    companion object {
        private const val TYPE_EPISODE = 0
        private const val TYPE_RECIPE = 1
    }
}
