package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$RecipeDetails$TargetURL`(val value: String)
{
    NativeShareCard("native share card"),
    /**
     * Unlike its siblings, this value is a colon-separated page name, not a plain phrase.
     */
    SaveRecipe("fnk:landing:saves - add to board dialogue"),
    OnPageInteraction("on-page interaction"),
    DirectionsModule("directions module"),
    NotesModule("notes module"),
    NutritionalInfoModel("nutritional info modal")
}
