package com.veltavo.fnplus.shared.analytics

/**
 * Both values also appear as same-named entries in AnalyticsConstantsClassDetailsTargetURL.
 */
enum class AnalyticsConstantsClassDetailsLocURL(val value: String) {
    IngredientsListModule("ingredients list module"),
    NativeShareCard("native share card")
}
