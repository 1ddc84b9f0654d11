/*
 * Binds a related-recipe card. It loads the recipe's primary image through Glide and sets the
 * title, chef, review count, star rating and save state. Taps on the card and on the save ribbon
 * are passed to the menu listener together with the recipe.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.widgets.SaveRibbon
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.RecipeMenuListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class RecipeViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: RecipeMenuListener
) : SingleRecipeViewHolder(view) {

    private val context: Context = view.context
    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val recipeTitle: TextView = view.findViewById(R.id.tvRecipeTitle)
    private val chefName: TextView = view.findViewById(R.id.tvChefName)
    private val ratingBar: SimpleRatingBar = view.findViewById(R.id.ratingBar)
    private val reviewCount: TextView = view.findViewById(R.id.reviewCount)
    private val saveRibbon = view.findViewById<SaveRibbon>(R.id.saveRibbon)

    override fun bind(item: SingleRecipeAdapterItem) {
        // The !! throws NullPointerException when the item has no related recipe or item1, so this
        // holder must only be bound to rows that have one.
        val recipe = item.relatedRecipeItem?.item1!!
        loadImage(recipe.images?.primary?.template)
        chefName.text = recipe.chefName
        recipeTitle.text = recipe.title
        // valueOrZero supplies the count that is formatted into the plural review-count string.
        reviewCount.text = context.getString(R.string.review_count_plural, recipe.reviewCount.valueOrZero())
        // A null rating shows zero stars instead of keeping stars from the recycled row.
        ratingBar.rating = recipe.rating?.toFloat() ?: 0f
        // Listeners are set again on every bind, so a recycled view reports the recipe it was last
        // bound to.
        itemView.setOnClickListener{ onRecipeClick(recipe, it) }
        saveRibbon.isSaved = recipe.isSaved
        saveRibbon.setOnClickListener { onSaveClick(recipe, it) }
    }

    private fun loadImage(imageUrl: String?) {
        // The image is center-cropped, shows a placeholder while it loads, and cross-fades in.
        requestManager
            .load(imageUrl)
            .apply(RequestOptions().centerCrop().placeholder(2131232161))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    private fun onRecipeClick(recipe: CollectionItem, it: View?) {
        // A tap on the card itself goes to the listener's onRecipeRemoved with this recipe.
        listener.onRecipeRemoved(recipe)
    }

    private fun onSaveClick(recipe: CollectionItem, it: View?) {
        // A tap on the save ribbon goes to onRecipeAdded with this recipe. The ribbon's saved
        // state is not changed here.
        listener.onRecipeAdded(recipe)
    }
}
