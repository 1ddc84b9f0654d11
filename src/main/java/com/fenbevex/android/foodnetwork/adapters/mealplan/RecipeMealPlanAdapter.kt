/*
 * Feeds meal-plan recipe cards to a RecyclerView, either as a finite list or as an endless
 * carousel. setItems replaces the list and redraws every row. Every holder is a
 * RecipesCuratedMealPlanViewHolder that receives the click listener, the infinite flag and
 * DateUtils. onBindViewHolder wraps positions onto the list before binding.
 */
package com.fenbevex.android.foodnetwork.adapters.mealplan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanRecipeAssetModel
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.RecipesCuratedMealPlanViewHolder
import com.fenbevex.android.foodnetwork.util.DateUtils
import timber.log.Timber

class RecipeMealPlanAdapter(
    private val isInfinite: Boolean,
    private val requestManager: RequestManager,
    private val dateUtils: DateUtils,
    private val recipeClickListener: RecipeClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<MealPlanRecipeAssetModel> = emptyList()

    fun setItems(items: List<MealPlanRecipeAssetModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Infinite mode reports Int.MAX_VALUE rows; real items repeat through the modulo in
     * onBindViewHolder.
     */
    override fun getItemCount(): Int = if (isInfinite) Int.MAX_VALUE else items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var itemPosition = position

        if (isInfinite) {
            // Without this guard the modulo below would divide by zero on an empty list.
            if (items.isEmpty()) {
                return
            }

            // Example: with 4 recipes, adapter position 10 maps to 10 % 4 = 2.
            itemPosition %= items.size
        }

        val item = items[itemPosition]
        val curatedPlan = item as? MealPlanRecipeAssetModel
        val curatedHolder = (holder as? RecipesCuratedMealPlanViewHolder)

        // Binding only happens when the holder is a RecipesCuratedMealPlanViewHolder; otherwise
        // the mismatch is logged and the row keeps its old content.
        if (curatedPlan != null && curatedHolder != null) {
            // The holder gets the wrapped index, which stays inside the item list.
            curatedHolder.bindCuratedPlan(curatedPlan, itemPosition)
        } else {
            Timber.d("Unexpected item type - not a curated meal-plan")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_meal_plan_recipe, parent, false)
        // The same infinite flag and DateUtils are handed to every card holder.
        return RecipesCuratedMealPlanViewHolder(
            view,
            requestManager,
            recipeClickListener,
            isInfinite,
            dateUtils
        )
    }
}
