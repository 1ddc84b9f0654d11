package com.veltavo.fnplus.shared.analytics

/**
 * Values are sent exactly as written; renaming a constant never changes its string.
 */
enum class `AnalyticsConstants$RecipeDetails$Module`(val value: String)
{
    Share("share"),
    ShareCard("share card"),
    Notes("notes"),
    RecipeDetails("recipe details"),
    IngredientList("ingredient list"),
    Directions("directions"),
    RelatedRecipes("related recipes"),
    ReadReviews("read reviews"),
    StepByStep("step by step cta"),
    NutritionalInfoModel("nutritional info modal"),
    Ingredients("ingredients"),
    Substitutions("substitutions"),
    IngredientPeek("ingredient peek")
}
