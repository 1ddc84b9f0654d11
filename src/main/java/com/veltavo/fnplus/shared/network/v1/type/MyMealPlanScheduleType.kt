package com.veltavo.fnplus.shared.network.v1.type

/**
 * The schedule of the meal plan items that is returned.
 *
 * Unknown raw values are mapped to MyMealPlanScheduleType.UNKNOWN__.
 */
enum class MyMealPlanScheduleType(val rawValue: String) {
  UNSCHEDULED("Unscheduled"),
  BREAKFAST("Breakfast"),
  LUNCH("Lunch"),
  DINNER("Dinner"),
  SNACK("Snack"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only these five schedules parse; a MealPlanScheduleType value such as "Dessert" maps to
     * UNKNOWN__ here.
     */
    fun fromRawValue(rawValue: String): MyMealPlanScheduleType {
      for (enumValue in enumValues<MyMealPlanScheduleType>()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return MyMealPlanScheduleType.UNKNOWN__
    }
  }
}
