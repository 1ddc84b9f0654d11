/*
 * Binds a saved show season row. After the base bind, it fills in the recipes link, header, title,
 * season, episode, optional length and primary image. A tap on the row calls onItemsChanged with
 * the item, the current position and a one-item list holding that item. The recipes link is wired
 * only when the season has recipes, and a tap on it calls onItemMoreClicked.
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
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.DeleteItemListener

/**
 * Binds a show season row item
 */
class SeasonViewHolder(
        view: View,
        deleteListener: DeleteItemListener,
        private val requestManager: RequestManager,
        private val listener: CollectionListListener
) : BaseSavedItemViewHolder(view, deleteListener, listener) {

    private val context = view.context

    private val imageView = view.findViewById<ImageView>(R.id.imageView)
    private val headerView = view.findViewById<TextView>(R.id.headerTextView)
    private val titleView = view.findViewById<TextView>(R.id.titleTextView)
    private val seasonView = view.findViewById<TextView>(R.id.seasonTextView)
    private val episodeView = view.findViewById<TextView>(R.id.episodeTextView)
    private val recipesView = view.findViewById<TextView>(R.id.recipesTextView)
    private val lengthView = view.findViewById<TextView>(R.id.lengthTextView)

    override fun bind(item: SavedItem, iconType: IconType, isSelected: Boolean) {
        super.bind(item = item, iconType = iconType, showOverlay = isSelected)

        bindRecipesCount(item.item)

        // A null header clears the text instead of leaving the previous row's header in place.
        headerView.text = item.item.header.orEmpty()
        titleView.text = item.item.title
        seasonView.text = context.getString(R.string.formatted_season, item.item.season)
        episodeView.text = context.getString(R.string.formatted_episode, item.item.episodeNumber)

        // A null or empty length collapses the view with GONE. The else branch restores VISIBLE
        // because a recycled holder may still be GONE from an earlier row.
        if (item.item.length.isNullOrEmpty()) {
            lengthView.visibility = View.GONE
        } else {
            lengthView.visibility = View.VISIBLE
            lengthView.text = item.item.length
        }

        // The image is loaded inline with the same centre crop, ic_astrologo placeholder and
        // cross-fade as the class and collection rows.
        val requestOptions: RequestOptions = RequestOptions().placeholder(R.drawable.ic_astrologo).centerCrop()

        val imageUrl = item.item.images?.primaryImage?.template
        requestManager
                .load(imageUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)

        itemView.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: SavedItem, view: View) {
        listener.onItemsChanged(item.item, adapterPosition, listOf(item.item))
    }

    private fun onRecipesClick(item: CollectionItem, view: View) {
        listener.onItemMoreClicked(item, adapterPosition)
    }

    /**
     * Binds the recipes count of the [CollectionItem]
     */
    private fun bindRecipesCount(item: CollectionItem) {
        // The count is the size of the recipes list, with null counting as zero. A count of 0
        // hides the link and sets no listener; 3 shows it with a tap handler.
        val count = item.recipes?.size ?: 0
        val showRecipes = count > 0

        val clickListener = if (showRecipes) {
            View.OnClickListener { view -> onRecipesClick(item, view) }
        } else {
            // Passing null removes any handler a recycled holder still carries from a row that had
            // recipes.
            null
        }

        recipesView.setVisible(showRecipes)
        recipesView.setOnClickListener(clickListener)
        // The text is set even when the link is hidden. getQuantityString picks the plural form
        // from count and fills the same number in.
        recipesView.text = context.resources.getQuantityString(R.plurals.formatted_recipes_count, count, count)
    }
}
