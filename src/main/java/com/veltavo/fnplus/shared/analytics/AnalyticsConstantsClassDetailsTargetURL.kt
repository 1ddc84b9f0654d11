package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsClassDetailsTargetURL(val value: String) {
    OnPageInteraction("on-page interaction"),
    /**
     * These differ only by the hyphen and are sent as distinct strings.
     */
    OnPageInteractionNoDash("on page interaction"),
    IngredientsListModule("ingredients list module"),
    NativeShareCard("native share card"),
    /**
     * SwipeRecipe is the only value here that ends with a colon.
     */
    SwipeRecipe("fnk:recipe:recipe:"),
}
