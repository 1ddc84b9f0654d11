/*
 * Groups suggested filters for four areas (recipes, classes, meal plans and ingredients), each
 * read from its own JSON array. Unlike the other models here, it is not Serializable.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

class FilterSuggestion(
        @SerializedName("recipes")
        val recipe: List<SuggestedFilters>,
        @SerializedName("classes")
        val classes: List<SuggestedFilters>,
        @SerializedName("meal_plans")
        val mealPlan: List<SuggestedFilters>,
        @SerializedName("ingredients")
        val ingredient: List<SuggestedFilters>
) {
    /**
     * Equal only when all four lists match element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is FilterSuggestion)
            return false
        if (recipe != other.recipe)
            return false
        if (classes != other.classes)
            return false
        if (mealPlan != other.mealPlan)
            return false
        if (ingredient != other.ingredient)
            return false
        return true
    }

    /**
     * Folds the four list hashes with 31, in the same order as equals.
     */
    override fun hashCode(): Int {
        var result = recipe.hashCode()
        result = 31 * result + classes.hashCode()
        result = 31 * result + mealPlan.hashCode()
        result = 31 * result + ingredient.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterSuggestion(recipe=$recipe, classes=$classes, mealPlan=$mealPlan, ingredient=$ingredient)"
    }
}
