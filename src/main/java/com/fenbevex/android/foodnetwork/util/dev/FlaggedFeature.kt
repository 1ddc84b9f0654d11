/*
 * Flags that can be switched on or off, each with the preference key it is stored under and
 * whether it starts enabled.
 */
package com.fenbevex.android.foodnetwork.util.dev

enum class FlaggedFeature(
    val featureKey: String,
    val isEnabledByDefault: Boolean
) {
    INGREDIENT_SEARCH("com.fenbevex.android.foodnetwork.util.PREFS_INGREDIENT_SEARCH_KEY", true),

    UNIT_TESTING_FEATURE("UNIT_TESTING_FEATURE", false),
    LIVE_CLASS_REACTIONS_FEATURE("LIVE_CLASS_REACTIONS_FEATURE", true)
}
