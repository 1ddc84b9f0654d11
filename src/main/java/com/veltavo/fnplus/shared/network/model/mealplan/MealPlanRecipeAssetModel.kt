/*
 * Plain value holder for one recipe in a meal plan; the image URL, the three times and the
 * ingredient count may be null, while the other fields may not.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

data class MealPlanRecipeAssetModel(
    val recipeId: String,
    val recipeLink: String,
    val title: String,
    val imageUrl: String?,
    val totalTime: Int?,
    val talents: List<Talent>,
    val isInMealPlan: Boolean,
    val difficulty: String,
    val type: String,
    val ingredientsCount: Int?,
    val prepTime: Int?,
    val cookTime: Int?,
    val hasNutritionInfo: Boolean,
    val attribution: String
) {

    data class Talent(
        val name: String,
        val thumbnailUrl: String?
    )
}
