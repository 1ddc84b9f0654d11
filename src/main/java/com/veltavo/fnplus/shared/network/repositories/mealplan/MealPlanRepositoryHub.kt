package com.veltavo.fnplus.shared.network.repositories.mealplan

import io.reactivex.Observable

// Only the personal meal plan repository is kept; the other arguments are accepted but not stored
class MealPlanRepositoryHub(
    val my: MealPlanRepository,
    curated: CuratedMealPlanRepository,
    browse: BrowseMealPlanRepository,
    loading: Observable<Boolean>,
    error: Observable<String>
) {
    /** The number of items in the user's current meal plan, fetched once. */
    fun observeCurrentMealPlans(): Observable<Int> = my.fetchItemCount().toObservable()
}
