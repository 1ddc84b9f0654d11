/*
 * Adapts the activity's onActionShare into a no-argument callback object.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

class ShareAction(
    private val receiver: RecipeDetailActivity,
) : () -> Unit {

    override fun invoke() = receiver.onActionShare()
}
