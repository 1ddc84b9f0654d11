/*
 * Opens the main screen on the meal planning My Plan tab, recording a recipe-open event through
 * the view model first.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity

class MealPlanningNavigation(
    private val viewModel: RecipeDetailViewModel,
    private val activity: RecipeDetailActivity,
) : () -> Unit {

    override fun invoke() {
        viewModel.trackRecipeOpen()

        // The MyPlan tab position selects which meal planning tab the main screen shows.
        val destination = LandingDestination.MealPlanning(LandingDestination.MealPlanning.TabPosition.MyPlan)
        activity.startActivity(MainActivity.buildIntent(activity, destination, true))
    }
}
