/*
 * Binds a saved collection row. After the base bind with the selection flag as overlay, it loads
 * the primary image and writes the plural recipe count and display title. A tap goes to the open
 * listener's onItemHeroClicked with the current position.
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
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.DeleteItemListener

/**
 * View holder that binds a [CollectionItem] to a generic collection view
 */
class CollectionViewHolder(
        view: View,
        deleteListener: DeleteItemListener,
        private val requestManager: RequestManager,
        private val listener: CollectionItemOpenListener
) : BaseSavedItemViewHolder(view, deleteListener, listener) {

    private val context = view.context

    private val titleView = view.findViewById<TextView>(R.id.tvCollectionTitle)
    private val recipesCountView = view.findViewById<TextView>(R.id.tvRecipesCount)
    private val imageView = view.findViewById<ImageView>(R.id.imageView)

    override fun bind(item: SavedItem, iconType: IconType, isSelected: Boolean) {
        super.bind(item = item, iconType = iconType, showOverlay = isSelected)

        // A missing image template is passed on as an empty string rather than null.
        loadImage(item.item.images?.primaryImage?.template ?: "")

        bindRecipesCount(item.item)

        titleView.text = item.item.displayTitle

        // The listener is reassigned on each bind so the tap reports this row's item, not one from
        // an earlier binding.
        itemView.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: SavedItem, view: View) {
        listener.onItemHeroClicked(item.item, adapterPosition)
    }

    private fun loadImage(imageUrl: String) {
        val requestOptions: RequestOptions = RequestOptions().placeholder(R.drawable.ic_astrologo).centerCrop()

        requestManager
                .load(imageUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

    /**
     * Binds the recipes count of the [CollectionItem]
     */
    private fun bindRecipesCount(item: CollectionItem) {
        // A null count shows as zero. getQuantityString picks the plural form from the count and
        // also fills the count into the text: in English, 1 takes the one form, while 0 and 5 take
        // the other form.
        val recipesCount = item.recipesCount ?: 0

        recipesCountView.text = context.resources.getQuantityString(R.plurals.formatted_recipes_count, recipesCount, recipesCount)
    }
}
