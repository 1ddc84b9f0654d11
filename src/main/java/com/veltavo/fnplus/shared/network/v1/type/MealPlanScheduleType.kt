package com.veltavo.fnplus.shared.network.v1.type

/**
 * The schedule of the meal plan item type that is returned.
 *
 * Unknown raw values are mapped to MealPlanScheduleType.UNKNOWN__.
 */
enum class MealPlanScheduleType(val rawValue: String) {
  /**
   * Superset of MyMealPlanScheduleType: the first five values match it, but APPETIZER through
   * EXTRAS have no counterpart there.
   */
  UNSCHEDULED("Unscheduled"),
  BREAKFAST("Breakfast"),
  LUNCH("Lunch"),
  DINNER("Dinner"),
  SNACK("Snack"),
  APPETIZER("Appetizer"),
  BEVERAGE("Beverage"),
  SIDEDISH("SideDish"),
  MAINCOURSE("MainCourse"),
  DESSERT("Dessert"),
  EXTRAS("Extras"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromRawValue(rawValue: String): MealPlanScheduleType {
      for (enumValue in enumValues<MealPlanScheduleType>()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return MealPlanScheduleType.UNKNOWN__
    }
  }
}
