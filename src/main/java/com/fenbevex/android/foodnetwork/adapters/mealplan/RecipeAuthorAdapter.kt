/*
 * Shows a fixed list of recipe talents as avatar rows, one RecipeAuthorViewHolder per talent, all
 * sharing one Glide RequestManager.
 */
package com.fenbevex.android.foodnetwork.adapters.mealplan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanRecipeAssetModel
import com.fenbevex.android.foodnetwork.R

/**
 * The talent list is set only at construction and has no setter, so showing different talents
 * needs a new adapter.
 */
class RecipeAuthorAdapter(
    private val talents: List<MealPlanRecipeAssetModel.Talent>,
    private val requestManager: RequestManager
) :
    RecyclerView.Adapter<RecipeAuthorViewHolder>() {

    override fun onBindViewHolder(holder: RecipeAuthorViewHolder, position: Int) {
        holder.bind(talents[position])
    }

    override fun getItemCount(): Int = talents.size

    /**
     * Only one view type exists, so every row inflates item_recipe_author.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeAuthorViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recipe_author, parent, false)
        return RecipeAuthorViewHolder(view, requestManager)
    }
}
