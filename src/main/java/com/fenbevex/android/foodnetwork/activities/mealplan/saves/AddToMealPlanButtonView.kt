/*
 * Contract for showing or hiding the add-to-meal-plan button, implemented by
 * MealPlanSavesActivity.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.saves

interface AddToMealPlanButtonView {
    fun setAddToMealPlanVisible(visible: Boolean)
}
