/*
 * Feeds a looping carousel of collection items. It reports a near-endless item count and maps each
 * adapter position onto the real list by modulo, so scrolling wraps around. Each item's type
 * string picks one of four view types, and each type inflates its own layout and holder. setItems
 * swaps the backing list and forces a full rebind.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.shows.carousel.viewholder.LogoCarouselViewHolder
import com.fenbevex.android.foodnetwork.adapters.shows.carousel.viewholder.ShowCarouselViewHolder
import com.fenbevex.android.foodnetwork.adapters.shows.carousel.viewholder.UnknownCarouselViewHolder
import com.fenbevex.android.foodnetwork.adapters.shows.carousel.viewholder.VideoCarouselViewHolder

class CarouselAdapter(
    private val blockTitle: String,
    private var items: List<CollectionItem>,
    private val requestManager: RequestManager,
    private val episodeClickListener: CollectionListListener
) :
    RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    companion object {
        const val ITEM_TYPE_UNKNOWN = 0
        const val ITEM_TYPE_SHOW = 1
        const val ITEM_TYPE_EPISODE = 2
        const val ITEM_TYPE_EPISODE_COLLECTION = 3
    }

    /**
     * Get the item for the given [index] from the [items] list
     */
    private fun getItem(index: Int): CollectionItem {
        // With 5 items, position 12 maps to index 2. An empty list would throw here, which
        // getItemCount avoids by reporting 0.
        return items[index % items.size]
    }

    override fun getItemCount(): Int {
        return if (getRealItemCount() == 0) {
            0
        } else {
            // Any non-empty list reports Integer.MAX_VALUE so the carousel never reaches an end;
            // getRealItemCount gives the true size.
            Integer.MAX_VALUE
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any other type value falls back to ITEM_TYPE_UNKNOWN.
        return when (getItem(position).type) {
            "show" -> ITEM_TYPE_SHOW
            "episode" -> ITEM_TYPE_EPISODE
            "episode-collection" -> ITEM_TYPE_EPISODE_COLLECTION
            else -> ITEM_TYPE_UNKNOWN
        }
    }

    fun getRealItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_SHOW -> {
                val view = inflater.inflate(R.layout.item_carousel_show, parent, false)
                // Show items get the logo holder, the only holder given blockTitle. Episodes get
                // ShowCarouselViewHolder and episode collections get VideoCarouselViewHolder.
                LogoCarouselViewHolder(view, requestManager, episodeClickListener, blockTitle)
            }
            ITEM_TYPE_EPISODE -> {
                val view = inflater.inflate(R.layout.item_carousel_episode, parent, false)
                ShowCarouselViewHolder(view, requestManager, episodeClickListener)
            }
            ITEM_TYPE_EPISODE_COLLECTION -> {
                val view =
                    inflater.inflate(R.layout.item_carousel_episode_collection, parent, false)
                VideoCarouselViewHolder(view, requestManager, episodeClickListener)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_carousel_unknown, parent, false)
                // Unknown items get a holder with no request manager or listener.
                UnknownCarouselViewHolder(view)
            }
        }
    }

    /**
     * Update the adapter with a new [items] list
     */
    fun setItems(items: List<CollectionItem>) {
        this.items = items
        // A full refresh is used because the count can jump between 0 and MAX_VALUE.
        notifyDataSetChanged()
    }


    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * position is the raw adapter position, not the wrapped list index.
         */
        abstract fun bind(item: CollectionItem, position: Int)
    }
}
