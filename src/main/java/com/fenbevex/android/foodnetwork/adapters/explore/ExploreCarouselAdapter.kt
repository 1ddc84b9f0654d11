/*
 * Base carousel adapter that keeps a playable subset of the given items and, from that subset, a
 * list of episodes only. setItems is the only way to change either list: it filters, derives the
 * episodes and refreshes every row. Subclasses supply the view holders and the binding.
 */
package com.fenbevex.android.foodnetwork.adapters.explore

import androidx.recyclerview.widget.RecyclerView

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.ExpiryChecker
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

abstract class ExploreCarouselAdapter : RecyclerView.Adapter<CollectionItemViewHolder>() {

    private var items: List<CollectionItem> = emptyList()
    private var episodes: List<CollectionItem> = emptyList()

    fun getItems(): List<CollectionItem> {
        return items
    }

    fun getEpisodes(): List<CollectionItem> {
        return episodes
    }

    // Drops episodes without a video and expired live items
    fun filterPlayable(items: List<CollectionItem>): List<CollectionItem> {
        // An item is kept unless it is an episode without a video, or a live item that
        // ExpiryChecker reports as expired for its start time and duration. All other types and
        // statuses pass.
        return items.filter { item ->
            !(item.type == "episode" && item.video == null)
                && !(item.status == "live"
                    && ExpiryChecker.isExpired(item.startTime, item.duration))
        }
    }

    fun filterEpisodes(items: List<CollectionItem>): List<CollectionItem> {
        return items.filter {
            it.type == "episode"
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<CollectionItem>) {
        this.items = filterPlayable(items)
        // Episodes are taken from the list that has already been filtered, so each one has a video
        // and keeps its order from items.
        this.episodes = filterEpisodes(this.items)
        this.notifyDataSetChanged()
    }
}
