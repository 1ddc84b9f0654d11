package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsContentPageType(val value: String) {
    HowTo("how-to-video-details"),
    CookAlong("cookalong"),
    Classes("classes-on-demand-details"),
    ClassesLive("classes-live-details"),
    /**
     * OnBoarding and OnBoardingABTest share the "on-boarding" prefix and differ only in the
     * suffix.
     */
    OnBoarding("on-boarding-PLACEHOLDER"),
    OnBoardingABTest("on-boarding"),
    Saves("saves"),
    StepByStep("sxs-steps-page"),
    Landing("landing"),
    Player("player"),
    SearchResults("search-results"),
    ReviewConfirmation("review-confirmation"),
    ReadReview("read-review"),
    CreateReview("create-review"),
    /**
     * LogIn uses a space, unlike the hyphenated values around it.
     */
    LogIn("log in"),
    PasteFromWebDialog("paste-from-web-dialogue"),
    RecipeDetail("recipe-detail"),
    /**
     * RecipeDetail and RecipeDetails differ only by the trailing "s" and report separately.
     */
    RecipeDetails("recipe-details"),
    ExternalRecipeDrawer("external-recipe-drawer"),
    AddRecipesFromSavesOverlay("add-recipe-from-saves-overlay"),
    EditRecipeDetail("edit-recipe-detail"),
    MealPlanBrowse("meal-plan-browse"),
    /**
     * This value starts with IngredientSearchLanding's value followed by a colon.
     */
    SearchByIngredientLanding("ingredient-search:search-by-ingredient"),
    IngredientSearchLanding("ingredient-search")
}
