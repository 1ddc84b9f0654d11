/*
 * Final, concrete subclass of ScheduleViewModel that passes both dependencies straight to the
 * parent constructor and overrides nothing.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule

import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository

class ScheduleViewModelImpl(
    repository: MealPlanRepository,
    mealPlanningAnalyticsManager: MealPlanAnalytics
) : ScheduleViewModel(repository, mealPlanningAnalyticsManager)
