/*
 * Groups recipe entries under an optional id and title for one schedule.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

data class MealPlanScheduleItemModel(
    val id: String?,
    val title: String?,
    val recipeAssets: List<MealPlanRecipeAssetModel>
)
