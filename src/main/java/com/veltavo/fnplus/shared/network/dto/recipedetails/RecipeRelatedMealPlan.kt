/*
 * Meal-plan summary attached to recipe details and parsed by Gson, with an extension that reads
 * the URL template of its primary image.
 */
package com.veltavo.fnplus.shared.network.dto.recipedetails

import com.veltavo.fnplus.shared.network.dto.CollectionImages
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills itemCount from either the item_count or the items_count key.
 */
data class RecipeRelatedMealPlan(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("images") val images: CollectionImages,
    @SerializedName(value = "item_count", alternate = ["items_count"]) val itemCount: Int,
    @SerializedName("meal_plan_type") val mealPlanType: String?
) : Serializable

fun RecipeRelatedMealPlan.getImageUrl(): String {
    // Falls back to an empty string when primary or its template is null.
    return images.primary?.template.orEmpty()
}
