/*
 * Routes a snackbar action tap to the activity's onSnackBarAction.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

class SnackBarActionHandler(
    private val activity: RecipeDetailActivity,
) : () -> Unit {

    override fun invoke() = activity.onSnackBarAction()
}
