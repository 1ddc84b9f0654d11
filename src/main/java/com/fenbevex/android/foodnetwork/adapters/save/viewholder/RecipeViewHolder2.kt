/*
 * Binds a saved recipe row. After the base bind, it sets the display title and the inherited
 * removed label, and loads the recipe image through imageUtils. A circle-cropped user picture and
 * its corner sparkles appear only when the provider returns a non-empty URL. A tap sends the
 * recipe and current position to onAddToMealPlanClicked.
 */
package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.UserPicUrlProvider
import com.fenbevex.android.foodnetwork.adapters.save.listener.AddToMealPlanListener
import com.fenbevex.android.foodnetwork.adapters.save.listener.DeleteItemListener
import com.fenbevex.android.foodnetwork.adapters.save.listener.PositionClickListener
import com.fenbevex.android.foodnetwork.util.ImageUtils

/**
 * Binds a saved recipe, showing the user's picture when one is available.
 */
class RecipeViewHolder2(
        view: View,
        deleteItemListener: DeleteItemListener,
        private val clickListener: AddToMealPlanListener,
        private val imageUtils: ImageUtils,
        private val userPicUrlProvider: UserPicUrlProvider,
        onAddToMealPlan: PositionClickListener
) : BaseSavedItemViewHolder(view, deleteItemListener, clickListener, onAddToMealPlan) {

    private val titleView = view.findViewById<TextView>(R.id.tvRecipeTitle)
    private val userPicView = view.findViewById<ImageView>(R.id.ivUserPic)
    private val cornerSparklesView = view.findViewById<ImageView>(R.id.ivUserPicCornerSparkles)
    private val recipeImageView = view.findViewById<ImageView>(R.id.imageView)

    override fun bind(item: SavedItem, iconType: IconType, isSelected: Boolean) {
        super.bind(item = item, iconType = iconType, showOverlay = isSelected)

        val recipeItem = item.item
        titleView.text = recipeItem.displayTitle

        // removedLabel is inherited; this row type fills it with removed_from_board on every bind.
        removedLabel.text = itemView.context.getString(R.string.removed_from_board)

        itemView.setOnClickListener { onItemClick(recipeItem, it) }

        loadRecipeImage(item.item.images?.primaryImage?.template)

        // Best effort to extract the user pic url, which may be nil, or empty
        val userPicUrl = userPicUrlProvider.getUserPicUrl()
        // The provider takes no argument, so every recipe row shows the same picture. INVISIBLE
        // rather than GONE keeps the picture's space, and both branches set both views so a
        // recycled row never keeps the earlier state.
        if (userPicUrl.isNullOrEmpty()) {
            userPicView.visibility = View.INVISIBLE
            cornerSparklesView.visibility = View.INVISIBLE
        } else {
            val glideRequestOptions = RequestOptions().circleCrop()
            imageUtils.loadImage(userPicUrl, userPicView, glideRequestOptions)
            userPicView.visibility = View.VISIBLE
            cornerSparklesView.visibility = View.VISIBLE
        }
    }

    private fun onItemClick(recipeItem: CollectionItem, view: View) {
        clickListener.onAddToMealPlanClicked(recipeItem, adapterPosition)
    }

    private fun loadRecipeImage(imageUrl: String?) {
        // Centre crop with the recipe-specific placeholder; the URL is null when the item has no
        // images or primary image.
        val glideRequestOptions = RequestOptions().centerCrop().placeholder(R.drawable.usaves_recipe_placeholder)
        imageUtils.loadCloudinaryImage(imageUrl, recipeImageView, glideRequestOptions)
    }
}
