/*
 * Binds a search-result row showing a title, talent name and image. bind pulls the CollectionItem
 * out of the SearchResultsItem, and bindContent fills the text and wires the row click. loadImage
 * then fetches the primary image through the shared Glide RequestManager. The views are looked up
 * once per holder and reused on every bind.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class EpisodeViewHolder2(
        private val rootView: View,
        private val requestManager: RequestManager,
        private val episodeClickListener: CollectionListListener
) : SearchResultViewHolder(rootView) {

    /**
     * The !! makes construction throw if the inflated layout lacks any of these ids.
     */
    private val imageView: ImageView = rootView.findViewById(R.id.imageView)!!
    private val titleView: TextView = rootView.findViewById(R.id.tvContentName)!!
    private val talentNameView: TextView = rootView.findViewById(R.id.tvTalentName)!!

    override fun bind(item: SearchResultsItem, position: Int) {
        // When content or its item is null nothing is rebound, so the row keeps its previous text,
        // image and click listener.
        item.content?.item?.let { bindContent(it, position) }
    }

    private fun bindContent(item: CollectionItem, position: Int) {
        titleView.text = item.title
        talentNameView.text = item.talent?.name ?: ""
        rootView.setOnClickListener { episodeClickListener.onItemAdded(item = item, position = position) }
        loadImage(item)
    }

    private fun loadImage(item: CollectionItem) {
        val url = item.images?.primary?.template

        // into(imageView) cancels any earlier request on this view, so a recycled row shows only
        // its latest image, and a null url leaves the placeholder.
        requestManager.load(url)
                .apply(RequestOptions().placeholder(R.drawable.placeholder_image_white_bg).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

}
