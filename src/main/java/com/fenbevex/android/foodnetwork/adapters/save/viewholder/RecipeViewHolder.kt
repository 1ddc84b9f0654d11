/*
 * Binds a recipe row. After the base class sets icons, overlay and shared clicks, it loads the
 * item's image with Glide, fills the title, chef name and banner label, and routes row taps to
 * RecipeClickListener. The same listener is handed to the base as its save listener, so ribbon
 * taps reach it too.
 */
package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.DeleteItemListener
import com.fenbevex.android.foodnetwork.adapters.save.listener.RecipeClickListener

class RecipeViewHolder(
    view: View,
    deleteItemListener: DeleteItemListener,
    private val requestManager: RequestManager,
    private val clickListener: RecipeClickListener
) :
    BaseSavedItemViewHolder(view, deleteItemListener, clickListener) {
    private val imageView = itemView.findViewById<ImageView>(R.id.imageView)
    private val titleView = itemView.findViewById<TextView>(R.id.tvRecipeTitle)
    private val chefNameView = itemView.findViewById<TextView>(R.id.tvChefName)
    private val bannerView = itemView.findViewById<TextView>(R.id.tvBanner)

    override fun bind(item: SavedItem, iconType: IconType, showOverlay: Boolean) {
        super.bind(item, iconType, showOverlay)
        val collectionItem = item.item

        requestManager.loadImage(collectionItem.getImageSource())
        titleView.text = collectionItem.title
        chefNameView.text = collectionItem.chefName
        bannerView.text = collectionItem.label

        // Set on every bind, so a tap reports the current item and replaces the handler left by
        // the previous item this recycled view showed.
        itemView.setOnClickListener { clickListener.onRecipeClicked(collectionItem, adapterPosition) }
    }

    // Falls back to a drawable resource id when the item has no image url
    private fun CollectionItem.getImageSource(): Any =
        images?.image?.url ?: 2131231380

    /**
     * Clearing first cancels any request still running for the item this recycled view showed
     * before, so that image cannot land over the new one. Images are center-cropped and fade in
     * with a crossfade.
     */
    private fun RequestManager.loadImage(source: Any) {
        clear(imageView)
        load(source)
            .apply(RequestOptions().centerCrop().placeholder(2131232161))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
