package com.veltavo.fnplus.shared.analytics

/**
 * Page names are colon-separated and start with "fnk:", then a section and a page; PlayerRecipe
 * and CreateReview carry an extra segment. Values are not unique: ProfileLanding and Profile both
 * send "fnk:landing:profile landing", and OnBoardingExperiencesAB matches
 * OnboardingPageDataSinglePageOnboarding.PageName, so a lookup by value returns the first match.
 */
enum class PageName(val value: String) {
    CookAlong("fnk:cookalong:PLACEHOLDER"),
    AddSaveDialogue("fnk:landing:saves - add to board dialogue"),
    OnBoardingWelcomeNew("fnk:on-boarding-1:welcome new"),
    OnBoardingWelcomeExisting("fnk:on-boarding-1:welcome existing"),
    OnBoardingTakeAClass("fnk:on-boarding-2:take a class"),
    OnBoardingFindARecipe("fnk:on-boarding-3:find a recipe"),
    OnBoardingWatchShows("fnk:on-boarding-4:watch shows"),
    OnBoardingAnytimeAnywhere("fnk:on-boarding-5:anytime anywhere"),
    /**
     * Not one of the numbered on-boarding pages; it sends the single-page welcome name.
     */
    OnBoardingExperiencesAB("fnk:on-boarding-single-page:welcome new"),
    /**
     * These use the "fnk:saves:" section; the SavesLanding entries send the same tab names under
     * "fnk:landing:" instead.
     */
    Saves("fnk:saves:saves - PLACEHOLDER"),
    SavesRecipes("fnk:saves:saves - recipes"),
    SavesClasses("fnk:saves:saves - classes"),
    SavesVideos("fnk:saves:saves - videos"),
    SavesAllBoards("fnk:saves:saves - all boards"),
    SavesBoards("fnk:saves:saves - boards"),
    SavesViewAll("fnk:saves:saves - view all"),
    StepByStep("fnk:sxs-steps-page:PLACEHOLDER"),
    BoardDetails("fnk:landing:saves - board details"),
    ProfileLanding("fnk:landing:profile landing"),
    SearchLanding("fnk:landing:search landing"),
    SavesLandingRecipes("fnk:landing:saves - recipes"),
    SavesLandingClasses("fnk:landing:saves - classes"),
    SavesLandingVideos("fnk:landing:saves - videos"),
    SavesLandingBoards("fnk:landing:saves - boards"),
    SavesLandingViewAll("fnk:landing:saves - view all"),
    Classes("fnk:classes-on-demand-details:PLACEHOLDER"),
    ClassesSearchResult("fnk:search-results:classes"),
    ClassesLiveDetails("fnk:classes-live-details:PLACEHOLDER"),
    TopResultsSearchResult("fnk:search-results:top results"),
    EpisodesSearchResult("fnk:search-results:episodes"),
    RecipesSearchResult("fnk:search-results:recipes"),
    ShowsSearchResult("fnk:search-results:shows"),
    HowToResult("fnk:search-results:how tos"),
    Settings("fnk:landing:profile settings"),
    /**
     * Same value as ProfileLanding.
     */
    Profile("fnk:landing:profile landing"),
    Player("fnk:player:PLACEHOLDER"),
    PlayerRecipe("fnk:player:recipe player:PLACEHOLDER"),
    HowTo("fnk:how-to-video-details:PLACEHOLDER"),
    ReviewConfirmation("fnk:review-confirmation:PLACEHOLDER"),
    ReadReview("fnk:read-review:PLACEHOLDER"),
    CreateReview("fnk:create-review:create recipe review:PLACEHOLDER"),
    /**
     * The section "log in" contains a space, unlike the hyphenated sections elsewhere.
     */
    LogIn("fnk:log in:log in page"),
    ForgotPassword("fnk:profile:forgot password"),

    ImportNewRecipe("fnk:landing:import new recipe"),
    PersonalRecipeDetail("fnk:recipe-details:personal-recipe"),
    ImportedRecipeDetail("fnk:recipe-details:imported-recipe"),
    UniversalRecipeTemplate("fnk:landing:universal recipe template"),
    AddToMealPlanDrawer("fnk:my-meal-plan:add-to-meal-plan-drawer"),
    PasteFromWeb("fnk:my-meal-plan:paste-recipe-from-web"),

    /**
     * The section here is "diet and allergy", with spaces.
     */
    DietPreference("fnk:diet and allergy:diet"),
    AllergyPreference("fnk:diet and allergy:allergy"),

    /**
     * These use the "meal-plan" section, while AddToMealPlanDrawer and PasteFromWeb use
     * "my-meal-plan".
     */
    ImportedMealPlanRecipe("fnk:meal-plan:imported-recipe"),
    MealPLanEditImportedRecipe("fnk:meal-plan:edit-imported-recipe"),
    PersonalMealPlanRecipe("fnk:meal-plan:fn-user-recipe"),
    PersonalMealPlanRecipeEdit("fnk:meal-plan:edit-fn-user-recipe"),
    AddRecipeFromSaves("fnk:meal-plan:add-recipe-from-saves")
    ;

    companion object {
        /**
         * Lists every entry in declaration order as a new array on each call; entries added above
         * must also be added here.
         */
        fun allConstants(): Array<PageName> {
            return arrayOf(
                CookAlong,
                AddSaveDialogue,
                OnBoardingWelcomeNew,
                OnBoardingWelcomeExisting,
                OnBoardingTakeAClass,
                OnBoardingFindARecipe,
                OnBoardingWatchShows,
                OnBoardingAnytimeAnywhere,
                OnBoardingExperiencesAB,
                Saves,
                SavesRecipes,
                SavesClasses,
                SavesVideos,
                SavesAllBoards,
                SavesBoards,
                SavesViewAll,
                StepByStep,
                BoardDetails,
                ProfileLanding,
                SearchLanding,
                SavesLandingRecipes,
                SavesLandingClasses,
                SavesLandingVideos,
                SavesLandingBoards,
                SavesLandingViewAll,
                Classes,
                ClassesSearchResult,
                ClassesLiveDetails,
                TopResultsSearchResult,
                EpisodesSearchResult,
                RecipesSearchResult,
                ShowsSearchResult,
                HowToResult,
                Settings,
                Profile,
                Player,
                PlayerRecipe,
                HowTo,
                ReviewConfirmation,
                ReadReview,
                CreateReview,
                LogIn,
                ForgotPassword,
                ImportNewRecipe,
                PersonalRecipeDetail,
                ImportedRecipeDetail,
                UniversalRecipeTemplate,
                AddToMealPlanDrawer,
                PasteFromWeb,
                DietPreference,
                AllergyPreference,
                ImportedMealPlanRecipe,
                MealPLanEditImportedRecipe,
                PersonalMealPlanRecipe,
                PersonalMealPlanRecipeEdit,
                AddRecipeFromSaves
            )
        }
    }
}
