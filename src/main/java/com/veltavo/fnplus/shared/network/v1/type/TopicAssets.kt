/*
 * Maps topic asset kind strings from the server to enum constants.
 */
package com.veltavo.fnplus.shared.network.v1.type

enum class TopicAssets(val rawValue: String) {
  CLASS("Class"),
  RECIPE("Recipe"),
  SHOW("Show"),
  MEALPLAN("MealPlan"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Case-sensitive match, so "Show" gives SHOW but "show" gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): TopicAssets {
      for (enumValue in enumValues<TopicAssets>()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return TopicAssets.UNKNOWN__
    }
  }
}
