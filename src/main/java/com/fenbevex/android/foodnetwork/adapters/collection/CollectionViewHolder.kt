/*
 * Binds one CollectionItem into a recipe card with title, talent name, a bracketed rating count, a
 * star rating, a save ribbon and a Glide-loaded image. Views are found once when the holder is
 * built and reused on each bindItem call, so every bind resets all fields and listeners of the
 * recycled row. Taps on the ribbon and on the whole row go to the CollectionItemOpenListener with
 * the item and the position given to bindItem.
 */
package com.fenbevex.android.foodnetwork.adapters.collection

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.widgets.SaveRibbon
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.util.extensions.getRating

class CollectionViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemOpenListener
) : CollectionItemViewHolder(view) {
    /**
     * The fields are non-null, so a layout missing any of these six ids throws when the holder is
     * constructed.
     */
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val talentName: TextView = view.findViewById(R.id.tvTalentName)
    val recipeTitle: TextView = view.findViewById(R.id.tvRecipeTitle)
    val ratingsCount: TextView = view.findViewById(R.id.tvRatingsCount)
    val ratingBar: SimpleRatingBar = view.findViewById(R.id.ratingBar)
    val saveRibbon: SaveRibbon = view.findViewById(R.id.saveRibbon)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)

        // Ribbon state and its listener are set on each bind so a recycled view does not keep the
        // previous item's saved state or callback.
        saveRibbon.saved = item.isSaved
        saveRibbon.setOnClickListener { listener.onSaveItemClicked(item, position) }
        recipeTitle.text = item.title
        talentName.text = item.talentName
        // The view is shown only when talentName is non-null and not blank.
        talentName.isVisible = item.talentName?.isNotBlank() == true
        // The formatted count is wrapped in parentheses, so a formatter result of 12 is shown as
        // (12).
        ratingsCount.text = TextFormatter.formatCompactCount(item.ratingCount.valueOrZero()).let { "($it)" }
        ratingBar.rating = item.getRating()

        // The placeholder shows until the template image arrives, which is then center-cropped and
        // cross-faded in; a missing images or primary entry passes null to load.
        requestManager.load(item.images?.primary?.template)
            .apply(RequestOptions().placeholder(R.drawable.placeholder_small).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

        itemView.setOnClickListener { listener.onItemImageClicked(item, position) }
    }
}
