/*
 * Binds one carousel tile by loading a card image and a logo image into two ImageViews through the
 * injected Glide RequestManager. A tap anywhere on the tile is forwarded to the collection
 * listener.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.carousel.viewholder

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.shows.carousel.CarouselAdapter

internal class LogoCarouselViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionListListener,
    blockTitle: String
) : CarouselAdapter.ViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val logoView: ImageView = view.findViewById(R.id.logoImageView)

    override fun bind(item: CollectionItem, position: Int) {
        val cardImageUrl = item.images?.cardImage?.template
        val logoImageUrl = item.images?.logoImage?.template
        // The card image gets a placeholder, a center crop and a cross-fade. When the images or
        // cardImage chain is missing, the null URL is still handed to Glide rather than skipped.
        requestManager.load(cardImageUrl)
            .apply(RequestOptions().placeholder(2131232161).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
        // The logo load sets no placeholder, crop or transition options.
        requestManager.load(logoImageUrl).into(logoView)
        // The position is captured when the tile is bound and passed on unchanged. It reflects the
        // index at the last bind, not at click time.
        itemView.setOnClickListener { listener.onItemAdded(item, position) }
    }
}
