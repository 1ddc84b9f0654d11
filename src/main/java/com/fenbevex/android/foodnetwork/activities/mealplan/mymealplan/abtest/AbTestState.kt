/*
 * Represents the A/B test as still loading or resolved to a variant flag.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest

sealed class AbTestState {

    object Loading : AbTestState()

    data class Data(
        val showVariantA: Boolean
    ) : AbTestState()
}
