package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$RecipeDetails$PageData$IngredientPeek`(val value: String)
{
    ContentSiteSection("ingredients"),
    /**
     * Sub-section value is the empty string, not null.
     */
    ContentSubSection(""),
    ContentPageType("ingredient peek"),
    PageName("fnk:PLACEHOLDER:ingredient-peek")
}
