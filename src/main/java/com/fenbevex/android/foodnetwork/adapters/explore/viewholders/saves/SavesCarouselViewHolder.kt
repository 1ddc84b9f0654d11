/*
 * Binds the collection item wrapped in a SavesCarouselItem. bind unwraps data and hands it to
 * bindItem, which subclasses override and call through super so the primary image template still
 * loads with a crossfade. Subclasses fill the text through setTitle and setDescription, which turn
 * null into an empty string so stale text is cleared.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.SavesCarouselItem

open class SavesCarouselViewHolder(
    itemView: View,
    private val requestManager: RequestManager
) : BaseSavesViewHolder(itemView) {

    private val imageView = itemView.findViewById<ImageView>(R.id.ivContent)
    private val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
    private val descriptionView = itemView.findViewById<TextView>(R.id.tvDescription)

    override fun bind(item: SavesCarouselItem, position: Int) {
        // When data is null nothing is bound, so a recycled row keeps its previous image and text.
        item.data?.let { bindItem(it, position) }
    }

    open fun bindItem(item: CollectionItem, position: Int) {
        loadImage(item)
    }

    protected fun setTitle(title: String?) {
        titleView.text = title ?: ""
    }

    protected fun setDescription(description: String?) {
        descriptionView.text = description ?: ""
    }

    protected fun loadImage(item: CollectionItem) {
        requestManager.load(item.images?.primary?.template)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
