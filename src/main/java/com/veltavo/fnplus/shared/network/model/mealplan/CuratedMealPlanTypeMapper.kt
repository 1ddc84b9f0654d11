/*
 * Converts API plan types and plain strings into the app's CuratedMealPlanType. Both paths fall
 * back to UNKNOWN rather than failing on unexpected input.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

import com.veltavo.fnplus.shared.network.v1.type.CuratedMealPlanType as ApiCuratedMealPlanType

class CuratedMealPlanTypeMapper() {
    fun map(type: ApiCuratedMealPlanType) = when (type) {
        ApiCuratedMealPlanType.OCCASION -> com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType.OCCASION
        ApiCuratedMealPlanType.MEALPLAN -> com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType.MEALPLAN
        else -> com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType.UNKNOWN
    }

    companion object {
        /**
         * Matching is exact and case-sensitive: "Occasion" gives OCCASION, while "occasion" or
         * null give UNKNOWN.
         */
        fun fromString(string: String?): com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType =
            when (string) {
                "Occasion" -> com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType.OCCASION
                "MealPlan" -> com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType.MEALPLAN
                else -> com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType.UNKNOWN
            }
    }
}
