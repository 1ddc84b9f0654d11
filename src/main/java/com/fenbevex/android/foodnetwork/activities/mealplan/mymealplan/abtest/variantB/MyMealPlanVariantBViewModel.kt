package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.abtest.variantB

import androidx.lifecycle.ViewModel
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics

/**
 * The view model of the meal plan's free-tier variant (MyMealPlanVariantBFragment): its continue
 * button opens the subscription upsell, and the click is tracked as a view of that page.
 */
class MyMealPlanVariantBViewModel(
    private val trackingManager: MealPlanAnalytics
) : ViewModel() {

    fun onContinueClicked() {
        trackingManager.trackPage(AnalyticsConstants.PurchasePages.PageData.UpSell.PageName.value)
    }
}
