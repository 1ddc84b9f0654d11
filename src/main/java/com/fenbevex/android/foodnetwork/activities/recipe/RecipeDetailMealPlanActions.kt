package com.fenbevex.android.foodnetwork.activities.recipe

import android.view.View
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.util.createErrorSnackbar
import com.fenbevex.android.foodnetwork.views.snackbar.BlueSnackBar
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The meal plan actions of the recipe screen (SaveToMealPlanAction, SnackBarActionHandler,
 * RelatedMealPlanHandler). They go through the screen's RecipeDetailViewModel, which Koin makes
 * on first use and keeps for the screen.
 */
private val RecipeDetailActivity.mealPlanViewModel: RecipeDetailViewModel
    get() = getViewModel(clazz = RecipeDetailViewModel::class)

/**
 * Adds the recipe on screen to the user's meal plan; the view model takes it off instead when it
 * knows the recipe is in the plan. The result is told in a snackbar.
 */
fun RecipeDetailActivity.onActionsSaveToMealPlan() {
    val item = recipe ?: return
    val viewModel = mealPlanViewModel
    observeMealPlanResults(viewModel)
    viewModel.setRecipeNoteId(item.id)
}

private fun RecipeDetailActivity.observeMealPlanResults(viewModel: RecipeDetailViewModel) {
    // The screen observes once: a later tap finds its observers in place.
    if (viewModel.getSaveSucceededLiveData().hasObservers()) return
    val root = findViewById<View>(android.R.id.content)
    viewModel.getSaveSucceededLiveData().observe(this) { added ->
        if (added == true) {
            BlueSnackBar.make(root, getString(R.string.recipe_added_to_meal_plan))
                .setAction(getString(R.string.action_navigate_to_meal_plan), SnackBarActionHandler(this))
                .show()
        } else {
            createErrorSnackbar(root, getString(R.string.generic_service_error_message)).show()
        }
    }
    viewModel.getUnsaveSucceededLiveData().observe(this) { removed ->
        if (removed == true) {
            BlueSnackBar.make(root, getString(R.string.recipe_removed_from_meal_plan)).show()
        } else {
            createErrorSnackbar(root, getString(R.string.generic_service_error_message)).show()
        }
    }
}

/** The action of the meal plan snackbar: opens My Meal Plan. */
fun RecipeDetailActivity.onSnackBarAction() = MealPlanningNavigation(mealPlanViewModel, this)()

/** Opens a related meal plan of the recipe: the curated plan with that id, on the main screen. */
fun RecipeDetailActivity.navigateToRelatedMealPlan(mealPlanId: String) {
    val destination = LandingDestination.CuratedMealPlan(
        mealPlanId, LandingDestination.CuratedMealPlan.FromScreen.RecipeDetails
    )
    startActivity(MainActivity.buildIntent(this, destination))
}
