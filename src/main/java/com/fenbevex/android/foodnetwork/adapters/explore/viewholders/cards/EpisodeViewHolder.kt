/*
 * Binds an episode card in a collection list. bindItem first runs the base save-ribbon binding
 * with the same listener, then the recipe count, text fields, watch progress and thumbnail. Card
 * taps pass the whole playlist to onItemsChanged, along with the item and position. Taps on the
 * recipe count go to onItemMoreClicked. The listener may be null, and then taps do nothing.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setDebouncedClickListener
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.extensions.setWrappedClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

/**
 *  ViewHolder for show episode items.
 */
class EpisodeViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val playlist: List<CollectionItem>,
    /**
     * Receives click events from views inside this ViewHolder.
     */
    private val listener: CollectionListListener?
) : CollectionItemViewHolder(view) {

    val context: Context = view.context

    private val imageView = view.findViewById<ImageView>(R.id.imageView)
    private val headerText = view.findViewById<TextView>(R.id.headerTextView)
    private val titleText = view.findViewById<TextView>(R.id.titleTextView)
    private val seasonText = view.findViewById<TextView>(R.id.seasonTextView)
    private val episodeText = view.findViewById<TextView>(R.id.episodeTextView)
    private val recipesText = view.findViewById<TextView>(R.id.recipesTextView)
    private val lengthText = view.findViewById<TextView>(R.id.lengthTextView)
    /**
     * Typed nullable and checked with let, so a layout without this bar still binds and the
     * progress step is skipped.
     */
    private val progressBar: ProgressBar? = view.findViewById(R.id.progressBar)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)
        bindWithSaveRibbon(item, position, listener)
        bindRecipesCount(item, position)
        // A null subtitle writes an empty string, which clears text left over from a recycled
        // binding.
        headerText.text = item.subtitle ?: ""
        titleText.text = item.title
        seasonText.text = context.getString(R.string.formatted_season, item.season)
        episodeText.text = context.getString(R.string.formatted_episode, item.episodeNumber)
        progressBar?.let {
            val progress = item.progress
            // The bar is shown only when progress is above 0.01. Null, zero or any value not above
            // that threshold hides it, and GONE frees the space it took.
            if (progress != null && progress > 0.01f) {
                progressBar.progress = progress
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        }
        lengthText.text = item.length
        // Any null link in the images chain passes null to Glide, and the placeholder drawable is
        // set for that load.
        val url = item.images?.thumbnail?.template
        requestManager
            .load(url)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.placeholder_food_item_thumb)
                    .centerCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

        // Passing the playlist, not just the item, gives the listener the full list from which
        // this episode was chosen.
        itemView.setWrappedClickListener {
            listener?.onItemsChanged(item, position, playlist)
        }
    }

    fun bindRecipesCount(item: CollectionItem, position: Int) {
        // Null recipes count as 0. The plural text is still set, but the view is hidden, so "0
        // recipes" never appears.
        val recipesCount = item.recipes?.size ?: 0
        recipesText.text = context.resources.getQuantityString(R.plurals.formatted_recipes_count, recipesCount, recipesCount)
        recipesText.setVisible(recipesCount > 0)
        // The listener is attached even when the view is hidden. It can only fire once the count
        // is above zero and the view is visible.
        recipesText?.setDebouncedClickListener {
            listener?.onItemMoreClicked(item, position)
        }
    }
}
