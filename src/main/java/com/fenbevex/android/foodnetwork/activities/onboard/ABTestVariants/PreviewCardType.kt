/*
 * Seven kinds of preview card, each tagged with a private uppercase type string.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants

enum class PreviewCardType(private val type: String) {
    Hero(type = "HERO"),
    Header(type = "HEADER"),
    Class(type = "CLASS"),
    Tutorial(type = "TUTORIAL"),
    MealPlan(type = "MEAL_PLAN"),
    Recipe(type = "RECIPE"),
    Episode(type = "EPISODE");
}
