package com.veltavo.fnplus.shared.network.model.mealplan

import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanItemType

/**
 * One selected meal plan entry: the asset id and what kind of asset it is (recipe, user recipe,
 * class), as sent to the shopping list and meal plan mutations.
 */
data class MealPlanItem(
    val id: String,
    val itemType: MyMealPlanItemType
)
