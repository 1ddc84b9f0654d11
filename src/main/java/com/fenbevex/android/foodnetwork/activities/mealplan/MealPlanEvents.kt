/*
 * Holds one single-shot live event for each meal-plan signal: the two tab switches, opening a
 * filtered or curated plan, onboarding, and a Boolean flag.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan

import com.fenbevex.android.foodnetwork.activities.mealplan.filteredmealplan.FilteredMealPlanItem
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent

class MealPlanEvents {
    val browseTabEvent = SingleLiveEvent<Unit>()

    val myPlanTabEvent = SingleLiveEvent<Unit>()

    val filteredPlanEvent = SingleLiveEvent<FilteredMealPlanItem>()

    val onboardingEvent = SingleLiveEvent<Unit>()

    val curatedPlanEvent = SingleLiveEvent<String>()

    val flagEvent = SingleLiveEvent<Boolean>()
}
