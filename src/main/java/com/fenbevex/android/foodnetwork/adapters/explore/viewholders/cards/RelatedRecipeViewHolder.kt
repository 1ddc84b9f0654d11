/*
 * Binds a related-recipe tile showing the name, an optional video duration and a thumbnail. Taps
 * on the image or the overlay go to the item's label callback. The base class save ribbon is
 * applied last, using the same listener.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemStringListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

class RelatedRecipeViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemStringListener?
) : CollectionItemViewHolder(view) {

    private val titleView: TextView = view.findViewById(R.id.tvTitle)
    private val imageView: ImageView = view.findViewById(R.id.ivRelatedRecipe)
    private val overlayView: View = view.findViewById(R.id.whiteView)
    private val durationView: TextView = view.findViewById(R.id.tvVideoDuration)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)

        titleView.text = item.name

        durationView.text = item.videoDuration
        // A null, empty or whitespace-only duration hides the label with GONE, so it takes no
        // space.
        durationView.visibility =
            if (item.videoDuration.isNullOrBlank()) View.GONE else View.VISIBLE

        requestManager
            .load(item.images?.thumbnail?.template)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.fn_loading_placeholder))
            .into(imageView)

        // The name is resolved once at bind time, so both click handlers pass the same string. It
        // is an empty string when the item has no name.
        val itemName = item.name ?: ""
        // The overlay and the image share one handler. Other parts of the row get no click
        // listener here.
        overlayView.setOnClickListener { listener?.onItemLabelClicked(item, itemName, position) }
        imageView.setOnClickListener { listener?.onItemLabelClicked(item, itemName, position) }

        bindWithSaveRibbon(item, position, listener)
    }
}
