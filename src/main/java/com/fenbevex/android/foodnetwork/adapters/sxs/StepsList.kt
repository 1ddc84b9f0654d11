/*
 * Builds the adapter items, numbering the steps from 1. Outside onboarding preview, a rating item
 * is appended as the last step and counted in the total. For example, 3 steps give 4 items at 25,
 * 50, 75 and 100 percent progress.
 */
package com.fenbevex.android.foodnetwork.adapters.sxs

import com.fenbevex.android.foodnetwork.models.dto.sxs.CookingStep

fun createStepItems(
    posterUrl: String,
    cookingSteps: List<CookingStep>,
    recipeSavedState: Boolean?,
    isOnboardingPreviewFeature: Boolean
): MutableList<StepsAdapterItem> {
    return if (isOnboardingPreviewFeature) {
        cookingSteps.mapIndexedTo(mutableListOf()) { i, cookingStep -> StepsAdapterItem(i + 1, cookingSteps.size, cookingStep) }
    } else {
        cookingSteps.mapIndexedTo(mutableListOf()) { i, cookingStep -> StepsAdapterItem(i + 1, cookingSteps.size + 1, cookingStep) }
            .apply { add(StepsAdapterItem(cookingSteps.size + 1, cookingSteps.size + 1, posterUrl, recipeSavedState)) }
    }
}
