@file:JvmName("RecipeRelatedMealPlanKt")

package com.veltavo.fnplus.shared.network.dto.recipedetails

/**
 * Returns an empty string when the image or its template is missing.
 */
fun RecipeRelatedMealPlan.getImageUrl(): String {
    return images.primary?.template.orEmpty()
}
