/*
 * Builds a schedule item from a curated meal plan query result, taking its id from the caller's
 * block id rather than from the query.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

import com.veltavo.fnplus.shared.network.v1.CuratedMealPlanQuery

class MealPlanScheduleMapper(
    private val mealPlanRecipeAssetMapper: RecipeMapper
) {

    /**
     * A missing asset list yields no recipes, and null or non-recipe assets are skipped.
     */
    fun mapSchedule(
        blockId: String,
        mealPlanSchedule: CuratedMealPlanQuery.MealPlanSchedule
    ) = MealPlanScheduleItemModel(
        id = blockId,
        title = mealPlanSchedule.title,
        recipeAssets = mealPlanSchedule.assets.orEmpty()
            .filterNotNull()
            .mapNotNull { it.asRecipe?.let(mealPlanRecipeAssetMapper::map) }
    )
}
