/*
 * Adapts the activity's onActionsSaveToMealPlan into a no-argument function object.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

class SaveToMealPlanAction(
    private val receiver: RecipeDetailActivity,
) : () -> Unit {

    override fun invoke() = receiver.onActionsSaveToMealPlan()
}
