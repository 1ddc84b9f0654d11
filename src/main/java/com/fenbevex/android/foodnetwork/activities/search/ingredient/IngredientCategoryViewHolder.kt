/*
 * Holds the single image view of an inflated ingredient category item.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R

class IngredientCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes construction throw NullPointerException if the inflated layout lacks
     * ingredientCategoryImageView.
     */
    val categoryImage: ImageView = view.findViewById(R.id.ingredientCategoryImageView)!!
}
