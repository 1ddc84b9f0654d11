/*
 * Curated plan kinds; UNKNOWN catches any API value or string that matches nothing else.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

enum class CuratedMealPlanType {
    OCCASION,
    MEALPLAN,
    UNKNOWN
}
