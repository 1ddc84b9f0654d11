/*
 * Converts one recipe from the curated meal plan query into a MealPlanRecipeAssetModel. Missing
 * text fields become empty values, and counts and a nutrition flag are derived from nested data.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

import com.veltavo.fnplus.shared.network.v1.CuratedMealPlanQuery
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

class RecipeMapper {
    fun map(recipe: CuratedMealPlanQuery.AsRecipe): MealPlanRecipeAssetModel =
        MealPlanRecipeAssetModel(
            recipeId = recipe.id,
            recipeLink = recipe.itkUrl.orEmpty(),
            title = recipe.title,
            imageUrl = recipe.primaryImage?.url,
            totalTime = recipe.time?.total,
            talents = recipe.talents?.filterNotNull()?.map {
                MealPlanRecipeAssetModel.Talent(it.title, it.primaryImage?.url)
            }.orEmpty(),
            isInMealPlan = recipe.userState?.inMealPlan.orFalse(),
            difficulty = recipe.difficulty.orEmpty(),
            type = recipe.type,
            ingredientsCount = recipe.ingredientsData?.mapNotNull { it?.ingredients?.size }
                ?.sum().valueOrZero(),
            prepTime = recipe.time?.prep.valueOrZero(),
            cookTime = recipe.time?.cook.valueOrZero(),
            hasNutritionInfo = recipe.nutritionData != null,
            attribution = recipe.attribution.orEmpty()
        )
}
