package com.veltavo.fnplus.shared.analytics

/**
 * Module labels sent with analytics events; the string in value is what gets reported, not the
 * constant name. Values are not unique: SavesViewAll and ViewAll both send "view all", so a lookup
 * by value cannot tell them apart and returns whichever entry it checks first.
 */
enum class ModuleName(val value: String) {
    Back("back"),
    FreeTrial("free trial"),
    Ingredients("ingredients"),
    Player("player"),
    Share("share"),
    ShareCard("share card"),
    Scenes("scenes"),
    Close("close"),
    Boards("boards"),
    BottomNav("bottom nav"),
    TabbedNavigation("tabbed navigation"),
    NewBoardNameDialogueBox("new board name dialogue box"),
    OnBoarding("onboarding PLACEHOLDER"),
    SavesDialogue("saves - dialogue"),
    TalentBio("talent bio"),
    Cancel("cancel"),
    SearchLanding("search landing"),
    Search("search"),
    SearchTabs("search tabs"),
    Shows("shows"),
    Classes("classes"),
    Recipes("recipes"),
    RecipePlay("recipe play"),
    HowsTo("hows to"),
    SavesTab("saves tab"),
    /**
     * These saves entries use "saves-" with a bare hyphen, while SavesDialogue uses "saves - "
     * with spaces; grouping saves modules by prefix has to allow for both forms.
     */
    SavesCollection("saves-collections"),
    SavesVideos("saves-videos"),
    SavesRecipes("saves-recipes"),
    SavesClasses("saves-classes"),
    SavesBoards("saves-boards"),
    /**
     * Same string as ViewAll below.
     */
    SavesViewAll("view all"),
    Sort("sort"),
    Edit("edit"),
    EditBoard("edit board"),
    NewBoard("new board"),
    NavDrawer("nav drawer"),
    ViewAll("view all"),
    Settings("settings"),
    ShoppingListPromoUnitProfile("shopping promo unit profile"),
    ShoppingListPromoUnit("shopping list promo unit"),

    BoardItems("board items"),

    ReadReview("read review"),
    WriteReview("write a review"),
    RecipeReviews("recipe reviews"),
    RecipeReview("recipe review"),
    Login("log in"),
    /**
     * "meal-plan" and "meal plan" are different strings, so MealPlan and MealPlanNoDash are
     * reported as separate modules.
     */
    MealPlan("meal-plan"),
    MealPlanNoDash("meal plan"),
    Password("password"),
    LoginOptions("log in options"),
    SignUp("sign up"),

    PersonalRecipeImport("personal recipe import"),
    PersonalRecipePaste("personal recipe paste"),
    /**
     * Reports "personal recipe", without the word "card".
     */
    PersonalRecipeCard("personal recipe"),

    ImportedRecipe("imported recipe"),
    ImportRecipeDrawer("import recipe drawer"),

    ImportedRecipePaste("imported recipe paste"),
    ImportedRecipeCard("imported recipe card"),
    ImportRecipeCard("import recipe card"),

    UniversalRecipeTemplate("universal recipe template"),
    EditRecipe("edit recipe"),

    /**
     * Hyphen-joined, unlike the space-separated ConfirmationSnackbar label.
     */
    MealPlanSnackBar("meal-plan-snackbar"),
    UniversalSaves("universal saves"),
    UniversalSavesIngressCard("universal saves ingress card"),
    ConfirmationSnackbar("confirmation snackbar"),
    ExternalRecipeDrawer("meal-plan-external-recipe-drawer"),

    DietPreferences("diet preferences"),
    AllergyPreferences("allergy preferences"),
    NextUpClass("next up class"),
    /**
     * The reported label is "recommended for you"; the constant name never appears in the data.
     */
    UtilityCard("recommended for you"),

    IngredientSearchFeatured("ingredient search - featured"),
    IngredientSearchStandard("ingredient search - standard"),
    RecentIngredients("recent ingredients"),
    TrendingIngredients("trending ingredients"),
    SuggestedIngredients("suggested ingredients"),

    /**
     * Reported as "on tv".
     */
    LinearSearch("on tv"),
    Shop("shop"),
    ;

    companion object {
        /**
         * Lists every entry in declaration order and builds a new array on each call, so a caller
         * may change the result freely. A new entry must be added here too, or it is left out of
         * this list while still present in entries.
         */
        fun allConstants(): Array<ModuleName> {
            return arrayOf(
                Back,
                FreeTrial,
                Ingredients,
                Player,
                Share,
                ShareCard,
                Scenes,
                Close,
                Boards,
                BottomNav,
                TabbedNavigation,
                NewBoardNameDialogueBox,
                OnBoarding,
                SavesDialogue,
                TalentBio,
                Cancel,
                SearchLanding,
                Search,
                SearchTabs,
                Shows,
                Classes,
                Recipes,
                RecipePlay,
                HowsTo,
                SavesTab,
                SavesCollection,
                SavesVideos,
                SavesRecipes,
                SavesClasses,
                SavesBoards,
                SavesViewAll,
                Sort,
                Edit,
                EditBoard,
                NewBoard,
                NavDrawer,
                ViewAll,
                Settings,
                ShoppingListPromoUnitProfile,
                ShoppingListPromoUnit,
                BoardItems,
                ReadReview,
                WriteReview,
                RecipeReviews,
                RecipeReview,
                Login,
                MealPlan,
                MealPlanNoDash,
                Password,
                LoginOptions,
                SignUp,
                PersonalRecipeImport,
                PersonalRecipePaste,
                PersonalRecipeCard,
                ImportedRecipe,
                ImportRecipeDrawer,
                ImportedRecipePaste,
                ImportedRecipeCard,
                ImportRecipeCard,
                UniversalRecipeTemplate,
                EditRecipe,
                MealPlanSnackBar,
                UniversalSaves,
                UniversalSavesIngressCard,
                ConfirmationSnackbar,
                ExternalRecipeDrawer,
                DietPreferences,
                AllergyPreferences,
                NextUpClass,
                UtilityCard,
                IngredientSearchFeatured,
                IngredientSearchStandard,
                RecentIngredients,
                TrendingIngredients,
                SuggestedIngredients,
                LinearSearch,
                Shop
            )
        }
    }
}
