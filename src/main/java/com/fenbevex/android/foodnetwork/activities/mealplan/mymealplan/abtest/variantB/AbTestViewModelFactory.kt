package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest.variantB

import androidx.lifecycle.ViewModel
import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics

/**
 * Extends ViewModel and declares no members of its own.
 */
class AbTestViewModelFactory(
    trackingManager: MealPlanAnalytics
) : ViewModel() {

}
