/*
 * Callback with no arguments, used to signal that a meal plan action happened.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

interface MealPlanActionListener {

    fun onAction()
}
