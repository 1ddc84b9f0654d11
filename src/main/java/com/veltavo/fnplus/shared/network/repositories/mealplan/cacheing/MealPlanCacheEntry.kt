package com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing

import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel

/**
 * Specialized entry class for MyMealPlanModel with custom equality check
 */
class MealPlanCacheEntry(
    value: MyMealPlanModel,
    cachedTimeMs: Long
) : TimedValue<MyMealPlanModel>(value, cachedTimeMs) {

    /**
     * Check if the cached data is the same as other data
     */
    override fun equals(other: Any?): Boolean {
        // Anything that is not a MealPlanCacheEntry falls back to the base class's equality, which
        // is identity comparison.
        if (other !is MealPlanCacheEntry) return super.equals(other)

        // Equality compares only these five model fields and ignores fetchedTimeMs, so entries
        // with identical content but different fetch times are equal.
        return value.title == other.value.title &&
                value.type == other.value.type &&
                value.byDate == other.value.byDate &&
                value.byType == other.value.byType &&
                value.unscheduled == other.value.unscheduled
    }

    /**
     * Hash code consistent with equals, based on the same five model fields
     */
    override fun hashCode(): Int {
        return listOf(value.title, value.type, value.byDate, value.byType, value.unscheduled).hashCode()
    }
}
