/*
 * Binds a show tile in a carousel: it sets the title and show name text, then loads the card image
 * with Glide. A tap is forwarded to the collection listener with the item passed both on its own
 * and wrapped in a one-element list.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.carousel.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setWrappedClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.shows.carousel.CarouselAdapter

internal class ShowCarouselViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionListListener
) : CarouselAdapter.ViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val titleView: TextView = view.findViewById(R.id.tvTitle)
    private val showNameView: TextView = view.findViewById(R.id.tvShowName)

    override fun bind(item: CollectionItem, position: Int) {
        titleView.text = item.title
        // A null showName becomes an empty string, so a recycled view never keeps the previous
        // tile's name.
        showNameView.text = item.showName ?: ""
        loadImage(item)
        // The click goes through the shared setWrappedClickListener extension instead of a plain
        // setOnClickListener. The position is the one given at bind time.
        itemView.setWrappedClickListener(View.OnClickListener {
            listener.onItemsChanged(item, position, listOf(item))
        })
    }

    private fun loadImage(item: CollectionItem) {
        // This uses the same image options as the other carousel holders: placeholder, center crop
        // and cross-fade. A missing URL is passed to Glide as null.
        val url = item.images?.cardImage?.template
        requestManager.load(url)
            .apply(RequestOptions().placeholder(2131232161).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
