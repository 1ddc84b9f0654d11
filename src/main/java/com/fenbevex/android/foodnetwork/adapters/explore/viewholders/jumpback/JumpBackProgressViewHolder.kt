/*
 * Binds a "jump back in" tile for a partly watched item, showing the title, first instructor,
 * progress bar and image of the item's nested content. The outer item supplies only the progress
 * value. A tap forwards the nested content to onItemToggled.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.jumpback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.views.TotalViewProgressBar

class JumpBackProgressViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemActionListener
) : CollectionItemViewHolder(view) {

    private val contentImageView = view.findViewById<ImageView>(R.id.ivContent)
    private val titleView = view.findViewById<TextView>(R.id.tvContentTitle)
    private val chefNameView = view.findViewById<TextView>(R.id.tvChefName)
    private val progressView = view.findViewById<TotalViewProgressBar>(R.id.progressView)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)

        // All text comes from item.content, not item itself; a missing content or instructor list
        // leaves the view empty.
        titleView.text = item.content?.title.orEmpty()
        chefNameView.text = item.content?.instructors?.firstOrNull()?.name.orEmpty()
        // Progress is read from the outer item, not from its content.
        progressView.setRealProgress(item.progress.valueOrZero())
        loadImage(item.content)

        itemView.setOnClickListener {
            // A tap does nothing when content is null; otherwise it passes the content with true
            // as the third argument.
            item.content?.let {
                listener.onItemToggled(it, position, true)
            }
        }
    }

    /**
     * The parameter is the nested content, so a null content passes a null model to Glide. No
     * placeholder is set here, unlike the recipe card.
     */
    private fun loadImage(item: CollectionItem?) {
        requestManager
            .load(item?.images?.primaryImage?.template)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(contentImageView)
    }

}
