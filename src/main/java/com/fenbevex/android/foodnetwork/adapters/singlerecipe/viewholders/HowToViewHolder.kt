/*
 * Shows a how-to video row as a title plus a thumbnail, which Glide loads centre-cropped with a
 * placeholder and a cross-fade. A tap passes the bound video item, together with the row's adapter
 * position, to the ItemPositionListener.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ItemPositionListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class HowToViewHolder(
    itemView: View,
    private val requestManager: RequestManager,
    private val listener: ItemPositionListener
) : SingleRecipeViewHolder(itemView) {

    private val title = itemView.findViewById<TextView>(R.id.tvTitle)
    private val thumbnail = itemView.findViewById<ImageView>(R.id.ivRelatedRecipe)

    override fun bind(item: SingleRecipeAdapterItem) {

        // Requires howToVideoItem and its item to be non-null; otherwise the !! throws.
        val item = item.howToVideoItem?.item!!

        title.text = item.displayTitle
        loadImage(item.images?.primary?.template)
        // adapterPosition is read when the tap happens, not at bind time, so it gives the row's
        // position at that moment even after rows above it move.
        itemView.setOnClickListener { listener.onItemPositionClicked(item,adapterPosition) }
    }

    private fun loadImage(url: String?) {
        requestManager
            .load(url)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(thumbnail)
    }
}
