/*
 * Shows a fixed list of IngredientMainCategory items as images and reports taps through
 * IngredientCategoryClickListener. onCreateViewHolder inflates one category view per holder, and
 * onBindViewHolder sets its image and click handler.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R

class IngredientCategoriesAdapter(
    private val ingredientCategoriesList: List<IngredientMainCategory>,
    private val ingredientCategoriesClickListener: IngredientCategoryClickListener
) : RecyclerView.Adapter<IngredientCategoryViewHolder>() {

    override fun getItemCount(): Int = ingredientCategoriesList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.ingredient_categories_view, parent, false)
        return IngredientCategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: IngredientCategoryViewHolder, position: Int) {
        holder.categoryImage.setImageResource(ingredientCategoriesList[position].drawableId)

        // The click handler captures the position at bind time. Nothing in this adapter changes
        // the list or notifies of changes, so that index stays valid.
        holder.itemView.setOnClickListener {
            ingredientCategoriesClickListener.onCategoryClicked(ingredientCategoriesList[position])
        }
    }
}
