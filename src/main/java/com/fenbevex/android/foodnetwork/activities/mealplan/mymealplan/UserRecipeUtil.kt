/*
 * A user recipe counts as described only when its source URL is present and non-empty.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

import com.veltavo.fnplus.shared.network.model.common.Item as Item2

fun hasDescription(userRecipe: Item2.UserRecipe): Boolean {
    return userRecipe.sourceUrl?.isNotEmpty() == true
}
