/*
 * Forwards a save toggle's checked state to the activity's onActionSave.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

class SaveAction(
    private val receiver: RecipeDetailActivity,
) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) = receiver.onActionSave(isChecked)
}
