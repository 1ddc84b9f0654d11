/*
 * Holds one curated meal plan in app form, as CuratedMealPlanMapper fills it; the image, the tip
 * and each talent thumbnail may be absent.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

data class CuratedMealPlanModel(
    val id: String,
    val type: String,
    val title: String,
    val mealImage: String?,
    val mealPlanType: CuratedMealPlanType,
    val tip: String?,
    val talents: List<Talent>,
    val tags: List<String>,
    val description: String,
    val recipesCount: Int,
    val mealPlanScheduleItems: List<MealPlanScheduleItemModel>
) {
    data class Talent(
        val name: String,
        val thumbnailUrl: String?
    )
}
