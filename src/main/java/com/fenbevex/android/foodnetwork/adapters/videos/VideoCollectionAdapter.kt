/*
 * Shows a list of CollectionItem videos in a RecyclerView, one row per item with a single row
 * layout. setItems swaps in the whole list, onCreateViewHolder builds VideoViewHolder rows that
 * share the adapter's Glide RequestManager and click listener, and onBindViewHolder hands the item
 * at each position to its holder.
 */
package com.fenbevex.android.foodnetwork.adapters.videos

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R

class VideoCollectionAdapter(
    private val requestManager: RequestManager,
    private val onVideoItemClickListener: VideoItemClickListener
) : RecyclerView.Adapter<VideoViewHolder>() {

    private var items: List<CollectionItem> = emptyList()

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_video_collection_new, parent, false)
        return VideoViewHolder(view, requestManager, onVideoItemClickListener)
    }

    fun setItems(items: List<CollectionItem>) {
        this.items = items
        // Every row is rebound, because no finer change set is worked out for the new list.
        notifyDataSetChanged()
    }
}
