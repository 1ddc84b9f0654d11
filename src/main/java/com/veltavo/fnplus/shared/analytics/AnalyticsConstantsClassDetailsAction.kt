package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsClassDetailsAction(val value: String) {
    ExpandIngredientList("expand ingredient list"),
    CollapseIngredientList("collapse ingredient list"),
    SetReminder("set reminder"),
    PageViewRecipeTile("page view - recipe tile"),
    EnterQAText("enter q&a text"),
    ActivateQATextEntry("Activate q&a text entry"),
    /**
     * SaveRecipe and UnSaveRecipe have the same values as the same-named
     * AnalyticsConstantsClassDetailsLinkTitle entries.
     */
    SaveRecipe("save recipe"),
    UnSaveRecipe("unsave recipe")
}
