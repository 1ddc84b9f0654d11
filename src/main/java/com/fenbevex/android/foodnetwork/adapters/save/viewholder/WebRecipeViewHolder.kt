/*
 * Binds a saved web recipe. After the base sets icons, overlay and clicks, it shows the title, a
 * link line built from the URL, and an image loaded through ImageUtils from the item's image
 * template. Its PositionClickListener becomes the base's meal-plan listener, so the meal-plan
 * button reports positions to it.
 */
package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.DeleteItemListener
import com.fenbevex.android.foodnetwork.adapters.save.listener.PositionClickListener
import com.fenbevex.android.foodnetwork.adapters.save.listener.WebRecipeClickListener
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.extensions.getHostWithoutWww

class WebRecipeViewHolder(
    view: View,
    deleteItemListener: DeleteItemListener,
    private val clickListener: WebRecipeClickListener,
    private val imageUtils: ImageUtils,
    onAddToMealPlan: PositionClickListener
) : BaseSavedItemViewHolder(view, deleteItemListener, clickListener, onAddToMealPlan) {

    private val titleView = itemView.findViewById<TextView>(R.id.tvRecipeTitle)
    private val linkView = itemView.findViewById<TextView>(R.id.tvLink)
    private val imageView = itemView.findViewById<ImageView>(R.id.imageView)
    private val resources = itemView.context.resources

    override fun bind(item: SavedItem, iconType: IconType, showOverlay: Boolean) {
        super.bind(item, iconType, showOverlay)
        val collectionItem = item.item
        titleView.text = collectionItem.title
        // The text is the getHostWithoutWww result, a space, then the arrow glyph. A null url or
        // null host sets the text to null.
        linkView.text = resources.getString(R.string.arrow_ne_text_glyph).let { arrow ->
            item.item.url?.getHostWithoutWww()?.let { host -> "$host $arrow" }
        }

        loadImage(item.item.images?.image?.template)

        itemView.setOnClickListener { clickListener.onWebRecipeClicked(collectionItem, adapterPosition) }
        // Set on every bind, replacing any text the layout gives the removed label.
        removedLabel.text = itemView.context.getString(R.string.removed_from_board)
    }

    private fun loadImage(url: String?) {
        val options = RequestOptions().centerCrop().placeholder(R.drawable.usaves_recipe_placeholder)
        imageUtils.loadCloudinaryImage(url, imageView, options)
    }
}
