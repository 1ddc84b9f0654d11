package com.veltavo.fnplus.shared.network.v1.type

/**
 * The kind of curated meal plan that is returned.
 *
 * Unknown raw values are mapped to CuratedMealPlanType.UNKNOWN__.
 */
enum class CuratedMealPlanType(val rawValue: String) {
  OCCASION("Occasion"),
  MEALPLAN("MealPlan"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The string "UNKNOWN__" matches the UNKNOWN__ constant, so it looks the same as any
     * unrecognized value.
     */
    fun fromRawValue(rawValue: String): CuratedMealPlanType {
      for (enumValue in enumValues<CuratedMealPlanType>()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return CuratedMealPlanType.UNKNOWN__
    }
  }
}
