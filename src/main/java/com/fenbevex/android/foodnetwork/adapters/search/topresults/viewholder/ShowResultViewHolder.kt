/*
 * Binds a video search result. bind extracts the CollectionItem, and bindContent fills the
 * duration, show name and title. It then loads the primary image through the shared Glide
 * RequestManager and wires the row click via setWrappedClickListener. A null showName or title
 * falls back to an empty string, so a recycled row never keeps the previous item's text there.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setWrappedClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class ShowResultViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val listener: CollectionListListener,
        blockTitle: String
) : SearchResultViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.imageView)!!
    private val showNameView: TextView = view.findViewById(R.id.tvShowName)!!
    private val durationView: TextView = view.findViewById(R.id.duration)!!
    private val titleView: TextView = view.findViewById(R.id.tvContentTitle)!!

    override fun bind(item: SearchResultsItem, position: Int) {
        item.content?.item?.let { bindContent(it, position) }
    }

    private fun bindContent(item: CollectionItem, position: Int) {

        // formatVideoDuration receives "" when duration is null, and the shown text then depends
        // on how it handles that.
        durationView.text = VideoTimeUtils.formatVideoDuration(item.duration ?: "")
        showNameView.text = item.showName ?: ""
        titleView.text = item.title ?: ""
        loadImage(item)

        // The listener gets the tapped item twice, as the item and as a one-element list, together
        // with its bind-time position.
        itemView.setWrappedClickListener(View.OnClickListener { listener.onItemsChanged(item, position, listOf(item)) })


    }

    private fun loadImage(item: CollectionItem) {
        val url = item.images?.primary?.template

        // A null url leaves the placeholder in place, and starting this load cancels the earlier
        // request on the same view.
        requestManager.load(url)
                .apply(RequestOptions().placeholder(R.drawable.placeholder_image_white_bg).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)

    }

}
