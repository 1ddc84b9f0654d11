/*
 * Callbacks from meal-plan recipe cards: one for a tap on the recipe, one for a toggle on it.
 */
package com.fenbevex.android.foodnetwork.adapters.mealplan

import android.widget.ToggleButton
import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanRecipeAssetModel

interface RecipeClickListener {

    fun onRecipeClick(recipe: MealPlanRecipeAssetModel, position: Int)

    /**
     * Also hands over the ToggleButton itself, so the receiver can read or change the widget's
     * state.
     */
    fun onRecipeToggle(
        recipe: MealPlanRecipeAssetModel,
        position: Int,
        toggleButton: ToggleButton
    )
}
