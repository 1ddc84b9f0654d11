/*
 * Shows one saved item as a related-recipe row with a title and a Glide-loaded image, after
 * BaseSavedItemViewHolder sets up the shared parts through super.bind. A tap anywhere on the row
 * goes to the CollectionItemStringListener along with the holder's current adapter position.
 */
package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemStringListener
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.DeleteItemListener

class RelatedRecipeViewHolder(
    view: View,
    deleteListener: DeleteItemListener,
    private val requestManager: RequestManager,
    private val listener: CollectionItemStringListener
) : BaseSavedItemViewHolder(view, deleteListener, listener) {
    private val titleView: TextView = view.findViewById(R.id.tvTitle)
    private val imageView: ImageView = view.findViewById(R.id.ivRelatedRecipe)

    override fun bind(item: SavedItem, iconType: IconType, deleteable: Boolean) {
        // Runs the base binding with the same icon type and deletable flag before this holder
        // fills its own views.
        super.bind(item, iconType, deleteable)
        val imageUrl = item.item.images?.image?.template
        loadImage(imageUrl)
        titleView.text = item.item.title
        // The listener is replaced on every bind so it captures the item that this recycled row
        // now shows.
        itemView.setOnClickListener { onRecipeClicked(item, it) }
    }

    private fun loadImage(imageUrl: String?) {
        requestManager
            .load(imageUrl)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_recipe))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    private fun onRecipeClicked(item: SavedItem, view: View) {
        listener.onItemLabelClicked(item.item, "", adapterPosition)
    }
}
