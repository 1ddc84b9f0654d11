package com.veltavo.fnplus.shared.analytics

/**
 * Several strings repeat in RecipeDetailsLinkTitle, such as "save recipe", "add notes" and "save
 * recipe - login redirect", so the same text can arrive as an action and as a link title.
 */
enum class RecipeDetailsAction(val value: String) {
    SaveRecipe("save recipe"),
    PageLoad("page load"),
    ShareFromNativeCard("share from native share card"),
    ClickShareIcon("click share icon"),
    /**
     * Recipe and course saves each split into create-account and login redirects, four strings in
     * all.
     */
    SaveRecipeCreateAccount("save recipe - create account redirect"),
    SaveRecipeLoginRedirect("save recipe - login redirect"),
    SaveCourseCreateAccount("save course - create account redirect"),
    SaveCourseLoginRedirect("save course - login redirect"),
    ClickShareIngredientList("click to share ingredient list"),
    ModifyIngredientList("modify ingredient list"),
    AddNotes("add notes"),
    ClearNotes("clear notes"),
    CloseNotes("close notes"),
    ExpandDirectionsModule("expand directions module"),
    CollapseDirectionsModule("collapse directions module");

    companion object {
        fun allConstants(): Array<RecipeDetailsAction> {
            return arrayOf(
                SaveRecipe,
                PageLoad,
                ShareFromNativeCard,
                ClickShareIcon,
                SaveRecipeCreateAccount,
                SaveRecipeLoginRedirect,
                SaveCourseCreateAccount,
                SaveCourseLoginRedirect,
                ClickShareIngredientList,
                ModifyIngredientList,
                AddNotes,
                ClearNotes,
                CloseNotes,
                ExpandDirectionsModule,
                CollapseDirectionsModule
            )
        }
    }
}
