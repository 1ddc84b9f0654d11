/*
 * Binds an episode row: a formatted season and episode title, a plural-aware recipe count, the
 * duration, the description, and a center-cropped image with a placeholder while it loads. Only
 * the image responds to taps, and it forwards the item to the EpisodeClickListener. The position
 * passed to bind is not used. The view's context is kept so the row can resolve string and plural
 * resources.
 */
package com.fenbevex.android.foodnetwork.adapters.episodeoverlay.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.EpisodeClickListener

class EpisodeViewHolder2(view: View,
                         private val requestManager: RequestManager,
                         private val listener: EpisodeClickListener) : EpisodeBaseViewHolder(view) {

    private val context = view.context
    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val titleView: TextView = view.findViewById(R.id.tvTitle)
    private val durationView: TextView = view.findViewById(R.id.tvDuration)
    private val descriptionView: TextView = view.findViewById(R.id.tvDescription)
    private val recipesCountView: TextView = view.findViewById(R.id.tvRecipesCount)

    override fun bind(item: CollectionItem, position: Int) {
        bindTitle(item)
        bindRecipesCount(item)

        durationView.text = item.duration
        descriptionView.text = item.description
        imageView.setOnClickListener {
            listener.onEpisodeClick(item)
        }
        // The placeholder stays visible until the image arrives, and then the image cross-fades in
        // over it.
        requestManager
                .load(item.images?.image?.template)
                .apply(RequestOptions().centerCrop().placeholder(R.drawable.placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

    private fun bindRecipesCount(item: CollectionItem) {
        // A null recipe list counts as 0. The same number picks the plural form and fills the
        // format, so 3 recipes selects the form for 3 and shows 3.
        val recipesCount = item.recipes?.size ?: 0
        recipesCountView.text = context.resources.getQuantityString(
                R.plurals.formatted_recipes_count, recipesCount, recipesCount)
    }

    private fun bindTitle(item: CollectionItem) {
        val seasonNumber = item.seasonNumber
        val episodeNumber = item.episodeNumber
        val titleText = item.title
        // Season number, episode number and title are passed as the first, second and third format
        // arguments.
        titleView.text = context.getString(R.string.formatted_episode_title,
                seasonNumber, episodeNumber, titleText)
    }

}
