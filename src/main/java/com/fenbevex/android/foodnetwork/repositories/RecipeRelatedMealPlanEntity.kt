/*
 * An immutable value holding a meal plan's id, title, recipe count, image URL and curated type,
 * compared by value.
 */
package com.fenbevex.android.foodnetwork.repositories

import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType

data class RecipeRelatedMealPlanEntity(
    val id: String,
    val title: String,
    val recipeCount: Int,
    val imageUrl: String,
    val mealPlanType: CuratedMealPlanType
)
