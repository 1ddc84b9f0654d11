/*
 * Holds one step's position, title and selection flag for the navigation strip. createItems builds
 * them unselected with 0-based indexes, and number gives the 1-based label.
 */
package com.fenbevex.android.foodnetwork.adapters.sxs

import com.fenbevex.android.foodnetwork.models.dto.sxs.CookingStep

class StepNavigationItem(val index: Int, val title: String, selected: Boolean) {

    var isSelected: Boolean = selected

    val number: Int = index + 1

    companion object Factory {

        fun createItems(steps: List<CookingStep>): List<StepNavigationItem> {
            return steps.mapIndexed { index, cookingStep -> StepNavigationItem(index, cookingStep.title, false) }
        }
    }
}
