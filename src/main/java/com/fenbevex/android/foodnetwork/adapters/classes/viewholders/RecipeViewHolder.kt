/*
 * Binds a recipe card with a title, chef name, star rating, review count and an image loaded by
 * Glide. Taps on the card and on the save ribbon go to an ItemLikeListener. The click handlers are
 * set again on every bind and read adapterPosition at click time, so they report the right row
 * after the view is recycled or moved.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.widgets.SaveRibbon
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ItemLikeListener
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class RecipeViewHolder(
    itemView: View,
    private val requestManager: RequestManager,
    private val listener: ItemLikeListener
) : BaseClassViewHolder(itemView) {

    private val context = itemView.context
    private val chefNameView: TextView = itemView.findViewById(R.id.tvChefName)
    private val titleView: TextView = itemView.findViewById(R.id.tvRecipeTitle)
    private val imageView: ImageView = itemView.findViewById(R.id.imageView)
    private val ratingBar: SimpleRatingBar = itemView.findViewById(R.id.ratingBar)
    private val reviewCountView: TextView = itemView.findViewById(R.id.reviewCount)
    private val saveRibbon: SaveRibbon = itemView.findViewById(R.id.saveRibbon)

    override fun bind(item: ClassesODAdapterItem, position: Int) {
        // bind requires both relatedItem layers to be non-null; the !! throws a
        // NullPointerException otherwise.
        val relatedItem = item.relatedItem?.relatedItem!!
        titleView.text = relatedItem.title
        chefNameView.text = relatedItem.chefName
        // A missing rating falls back to zero stars.
        ratingBar.rating = relatedItem.rating?.toFloat() ?: 0F
        reviewCountView.text = context.getString(R.string.review_count_plural, relatedItem.reviewCount.valueOrZero())
        var imageResource = relatedItem.images?.primary?.template
        // A null template still goes to Glide, which then shows the placeholder; centerCrop fills
        // the image view.
        requestManager.load(imageResource)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.poster_item_placeholder))
            .into(imageView)
        itemView.setOnClickListener { onRecipeClick(relatedItem, it) }
        saveRibbon.setOnClickListener { onSaveClick(relatedItem, it) }
        // The ribbon's saved state is read from the item on each bind, so a recycled row does not
        // keep the state of an earlier item.
        saveRibbon.isSaved = relatedItem.isSaved
    }

    fun onRecipeClick(recipe: CollectionItem, view: View) {
        listener.onItemUnliked(recipe, adapterPosition)
    }

    /**
     * Passes the item and its adapter position at tap time to the listener's onItemLiked.
     */
    private fun onSaveClick(item: CollectionItem, view: View) {
        listener.onItemLiked(item, adapterPosition)
    }
}
