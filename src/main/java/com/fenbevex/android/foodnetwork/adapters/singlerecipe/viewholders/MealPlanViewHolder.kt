/*
 * Binds a related meal plan row with a title, a background image loaded centre-cropped through
 * Glide, and a recipe-count label that CuratedMealPlanLabels builds from the plan type and count.
 * Tapping the row calls the constructor's lambda with the plan's id rather than with the whole
 * plan.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.curated.CuratedMealPlanLabels
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class MealPlanViewHolder(view: View,
                         private val requestManager: RequestManager,
                         private val onClickListener: (mealPlanId: String) -> Unit): SingleRecipeViewHolder(view) {

    private val mealPlanName = view.findViewById<TextView>(R.id.mealPlanName)
    private val recipesCount = view.findViewById<TextView>(R.id.recipesCount)
    private val backgroundView = view.findViewById<ImageView>(R.id.imageView)

    override fun bind(item: SingleRecipeAdapterItem) {
        // When relatedMealPlan is null nothing is set, so the views and the click listener keep
        // whatever an earlier bind gave them.
        item.relatedMealPlan?.apply {
            mealPlanName.text = title
            recipesCount.text =  CuratedMealPlanLabels.getRecipesCountLabel(itemView.context, mealPlanType, recipeCount)
            loadImage(backgroundView, imageUrl)
            // The lambda gets the id captured at this bind, and the next bind replaces the
            // listener.
            itemView.setOnClickListener { onClickListener(id) }
        }
    }

    private fun loadImage(imageView: ImageView, url: String?) {
        requestManager
            .load(url)
            .apply(RequestOptions().placeholder(R.drawable.placeholder).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

}
