/*
 * Binds a collection card. The image, title and recipe-count views are looked up once, and each
 * bind sets the save ribbon, title, recipe count and hero image, then routes row taps to the
 * listener as hero clicks.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

class CollectionCardViewHolder2(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemOpenListener?,
) : CollectionItemViewHolder(view) {

    private val context: Context = view.context
    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val titleText: TextView = view.findViewById(R.id.tvCollectionTitle)
    private val recipesCountText: TextView = view.findViewById(R.id.tvRecipesCount)

    override fun bindItem(collectionItem: CollectionItem, position: Int) {
        super.bindItem(collectionItem, position)
        // Save ribbon events go to the same optional listener that receives hero clicks.
        bindWithSaveRibbon(collectionItem, position, listener)
        setRecipesCount(collectionItem)
        titleText.text = collectionItem.name

        // Loads the primary image template, center-cropped, with a background drawable shown while
        // it loads.
        requestManager.load(collectionItem.images?.primary?.template)
            .apply(RequestOptions().placeholder(R.drawable.image_load_background).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

        itemView.setOnClickListener {
            listener?.onItemHeroClicked(collectionItem, position)
        }
    }

    private fun setRecipesCount(collectionItem: CollectionItem) {
        // A null count is shown as 0. The same number picks the plural form from
        // formatted_recipes_count and is also formatted into it, so 3 yields the form for 3 with 3
        // inserted.
        val recipeCount = collectionItem.recipesCount ?: 0
        recipesCountText.text = context.resources.getQuantityString(
            R.plurals.formatted_recipes_count,
            recipeCount,
            recipeCount
        )
    }
}
