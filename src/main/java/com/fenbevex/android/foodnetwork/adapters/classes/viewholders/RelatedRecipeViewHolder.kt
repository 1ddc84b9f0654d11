/*
 * Binds a related-recipe tile with a title and a center-cropped image loaded by Glide. Taps go to
 * an ItemPositionListener together with the row's adapter position at the moment of the tap.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ItemPositionListener
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class RelatedRecipeViewHolder(
    itemView: View,
    private val requestManager: RequestManager,
    private val listener: ItemPositionListener
) : BaseClassViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
    private val imageView: ImageView = itemView.findViewById(R.id.ivRelatedRecipe)

    override fun bind(item: ClassesODAdapterItem, position: Int) {
        // Both relatedItem layers must be non-null; the !! throws a NullPointerException
        // otherwise.
        val relatedItem = item.relatedItem?.relatedItem!!
        titleView.text = relatedItem.title
        var imageResource = relatedItem.images?.primary?.template
        // A null image template leaves the placeholder drawable showing.
        requestManager.load(imageResource)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.poster_item_placeholder))
            .into(imageView)
        // The click listener is set again on each bind so that it captures the item currently
        // bound.
        itemView.setOnClickListener { onRelatedClick(relatedItem, it) }
    }

    fun onRelatedClick(item: CollectionItem, view: View) {
        listener.onItemPositionClicked(item, adapterPosition)
    }
}
