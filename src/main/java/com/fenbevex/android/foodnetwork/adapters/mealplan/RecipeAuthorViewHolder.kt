/*
 * Loads one recipe talent's thumbnail into an avatar ImageView for a RecipeAuthorAdapter row.
 */
package com.fenbevex.android.foodnetwork.adapters.mealplan

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanRecipeAssetModel
import com.fenbevex.android.foodnetwork.R

class RecipeAuthorViewHolder(view: View, val requestManager: RequestManager) : RecyclerView.ViewHolder(view) {

    private val avatarImage: ImageView = itemView.findViewById(R.id.item_recipe_author_avatar)

    /**
     * Glide shows the placeholder drawable until the thumbnail arrives, then cross-fades to it.
     * centerInside scales the image to fit inside the view without cropping. Calling into on a
     * reused view replaces that view's earlier request.
     */
    fun bind(talent: MealPlanRecipeAssetModel.Talent) {
        requestManager.load(talent.thumbnailUrl)
            .apply(RequestOptions().centerInside())
            .placeholder(R.drawable.fnlogo_allset)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(avatarImage)
    }
}
