package com.veltavo.fnplus.shared.analytics

/**
 * Link titles are sent as written. SaveRecipeWithSignUp and SaveRecipeLoggedOut are different
 * strings, and "save recipe-logged out" has no spaces around its hyphen.
 */
enum class RecipeDetailsLinkTitle(val value: String) {
    SaveRecipe("save recipe"),
    SaveRecipeWithSignUp("save recipe - create account redirect"),
    SaveRecipeWithLogin("save recipe - login redirect"),
    UnsaveRecipe("unsave recipe"),
    PlayIcon("play icon"),
    /**
     * "#x" is part of the constant string; nothing in this enum puts a count in its place.
     */
    SeeReviews("see #x reviews"),
    TalentIcon("talent icon"),
    ShareIngredients("share recipe ingredients"),
    SaveRecipeLoggedOut("save recipe-logged out"),
    IngredientsSelect("select ingredient"),
    IngredientsDeselect("deselect ingredient"),
    IngredientsSelectAll("select all"),
    IngredientsDeselectAll("deselect all"),
    AddNotes("add notes"),
    ClearNotes("clear notes"),
    CloseNotes("close notes"),
    MoreReviews("more reviews"),
    SeeMore("see more"),
    SeeLess("see less"),
    HowToCard("how to card"),
    ShareIcon("share icon"),
    ClickToShare("click to share"),
    /**
     * Reported as "related recipes card", in the plural.
     */
    RelatedRecipeCard("related recipes card"),
    RelatedClassesCard("related classes card"),
    HelpMeCookThis("help me cook this"),
    AddToMealPlan("add to meal plan"),
    RemoveFromMealPlan("remove from meal plan"),
    /**
     * Sends "view meal plan - recipe details", not "my meal plan".
     */
    MyMealPlan("view meal plan - recipe details"),
    Substitutions("substitutions"),
    DismissSubstitutions("dismiss substitutions"),
    TryItFree("try it free"),
    ViewIngredientPeek("view ingredient peek"),
    Upsell("upsell");


    companion object {
        fun allConstants(): Array<RecipeDetailsLinkTitle> {
            return arrayOf(
                SaveRecipe,
                SaveRecipeWithSignUp,
                SaveRecipeWithLogin,
                UnsaveRecipe,
                PlayIcon,
                SeeReviews,
                TalentIcon,
                ShareIngredients,
                SaveRecipeLoggedOut,
                IngredientsSelect,
                IngredientsDeselect,
                IngredientsSelectAll,
                IngredientsDeselectAll,
                AddNotes,
                ClearNotes,
                CloseNotes,
                MoreReviews,
                SeeMore,
                SeeLess,
                HowToCard,
                ShareIcon,
                ClickToShare,
                RelatedRecipeCard,
                RelatedClassesCard,
                HelpMeCookThis,
                AddToMealPlan,
                RemoveFromMealPlan,
                MyMealPlan,
                Substitutions,
                DismissSubstitutions,
                TryItFree,
                ViewIngredientPeek,
                Upsell
            )
        }
    }
}
