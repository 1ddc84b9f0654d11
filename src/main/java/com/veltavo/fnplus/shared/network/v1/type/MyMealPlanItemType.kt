/*
 * Lists the kinds of meal plan entries with their server strings.
 */
package com.veltavo.fnplus.shared.network.v1.type

enum class MyMealPlanItemType(val rawValue: String) {
  RECIPE("Recipe"),
  USERRECIPE("UserRecipe"),
  CLASS("Class"),
  MEALPLANNOTE("MealPlanNote"),
  UNKNOWN__("UNKNOWN__");
}
