/*
 * The controller maps pager position 1 to MY_MEAL_PLAN and all other positions to BROWSE.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan

enum class MealPlanTab {
    BROWSE,
    MY_MEAL_PLAN
}
