/*
 * Callback for a tapped meal-plan item, giving the item and a position.
 */
package com.fenbevex.android.foodnetwork.adapters.mealplan

import com.veltavo.fnplus.shared.network.model.common.LandingPageModel

interface MealPlanClickListener {
    fun onMealPlanClick(item: LandingPageModel.ContentItem, position: Int)
}
