/*
 * Forwards a related meal plan string to the activity's navigateToRelatedMealPlan.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

class RelatedMealPlanHandler(
    private val receiver: RecipeDetailActivity,
) : (String) -> Unit {

    override fun invoke(mealPlan: String) =
        receiver.navigateToRelatedMealPlan(mealPlan)
}
