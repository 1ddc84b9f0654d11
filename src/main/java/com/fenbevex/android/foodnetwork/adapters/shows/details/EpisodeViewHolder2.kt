/*
 * Renders one episode row: artwork, a watch-progress bar, a save toggle, a formatted title, the
 * show name, the duration and the description. bind unwraps the row's CollectionItem and ignores
 * rows with no item, then bindItem fills every view. Both click handlers report adapterPosition
 * when it is valid and otherwise fall back to the position given at bind time.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.details

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shows.listeners.ShowCollectionItemListener

internal class EpisodeViewHolder2(
    view: View,
    isVideosCollection: Boolean,
    private val requestManager: RequestManager,
    private val listener: ShowCollectionItemListener
) : EpisodesAdapter.BaseEpisodeViewHolder(view) {

    private val context: Context = view.context
    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    private val titleView: TextView = view.findViewById(R.id.tvTitle)
    private val showNameView: TextView = view.findViewById(R.id.tvShowName)
    private val durationView: TextView = view.findViewById(R.id.tvDuration)
    private val descriptionView: TextView = view.findViewById(R.id.tvDescription)
    private val saveImageView: ImageView = view.findViewById(R.id.saveImageView)

    init {
        // The show name line is hidden when isVideosCollection is true. This is decided once at
        // creation, not on each bind.
        showNameView.setVisible(!isVideosCollection)
    }

    override fun bind(item: EpisodeAdapterItem, position: Int) {
        item.item?.let { bindItem(it, position) }
    }

    /**
     * Keeps only the text before the first colon and appends "m". For example, "42:10" becomes
     * "42m", "7" becomes "7m", an empty string becomes "m" and null becomes "".
     */
    private fun formatDuration(duration: String?): String {
        return if (duration != null) {
            val parts = duration.split(":")
            if (parts.isNotEmpty()) parts[0] + "m" else duration
        } else {
            ""
        }
    }

    private fun bindItem(item: CollectionItem, position: Int) {
        loadImage(item)
        bindProgress(item)
        bindSaveButton(item, position)
        // The season number, episode number and title are passed to formatted_episode_title as
        // format arguments, in that order.
        titleView.text = context.getString(R.string.formatted_episode_title, item.seasonNumber, item.episodeNumber, item.title)
        showNameView.text = item.showName
        durationView.text = formatDuration(item.duration)
        descriptionView.text = item.description
        // adapterPosition is -1 (NO_POSITION) while the holder is detached or its data is pending.
        // In that case takeIf swaps in the position given at bind time.
        itemView.setOnClickListener { listener.onCollectionItemClick(item, adapterPosition.takeIf { it >= 0 } ?: position) }
    }

    private fun loadImage(item: CollectionItem) {
        // Unlike the carousel holders, a missing URL becomes an empty string before it reaches
        // Glide.
        val url = item.images?.cardImage?.template ?: ""
        requestManager.load(url)
            .apply(RequestOptions().placeholder(2131232161).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    private fun bindProgress(item: CollectionItem) {
        val progress = item.progress.valueOrZero()
        progressBar.progress = progress
        // The bar is shown only when progress exceeds 2. For example, 0, 1 or 2 hide it and 3
        // shows it.
        progressBar.visibility = if (progress > 2) View.VISIBLE else View.GONE
    }

    private fun bindSaveButton(item: CollectionItem, position: Int) {
        // The selected state drives the save icon and is refreshed from item.isSaved on every
        // bind.
        saveImageView.isSelected = item.isSaved
        saveImageView.setOnClickListener {
            listener.onSaveItemClicked(item, adapterPosition.takeIf { it >= 0 } ?: position)
        }
    }
}
