/*
 * Holds the fixed strings the app reports as analytics page and link data, grouped in nested
 * objects by screen or feature, with almost no logic and no state. Most enums carry one value
 * string per entry. The PageData enums instead use entry names such as ContentSiteSection,
 * ContentPageType and PageName as field keys, so one enum describes one page, while
 * IngredientSearch packs several fields into each entry. Strings repeat across groups and
 * sometimes inside one enum, so a string alone does not identify an entry. Each allConstants()
 * builds a new array of all entries of its enum in declaration order, and a new entry appears in
 * it only if it is added there by hand.
 */
package com.veltavo.fnplus.shared.analytics

/**
 * A Kotlin object with no fields of its own, only nested declarations, so every constant is
 * reached by its full path, e.g. AnalyticsConstants.Search.PageData.Recipes.PageName.value gives
 * "fnk:search-results:recipes".
 */
object AnalyticsConstants {

    /**
     * Each of the two enums here has one entry, and both entries hold the same string, so either
     * enum gives identical text.
     */
    object FeedBackActivity {
        enum class LinkTitle(val value: String) {
            DummyText("dummy text");
        }

        enum class Module(val value: String) {
            DummyText("dummy text");
        }
    }

    /**
     * This group uses a different layout from the PageData groups elsewhere: one entry per page or
     * per action, with the fields as constructor properties, so a caller reads
     * SearchIngredient.pageName and SearchIngredient.contentSubSection from the same entry instead
     * of from separate entries.
     */
    object IngredientSearch {

        /**
         * Each entry describes one page. pageName is "fnk:" followed by the site section and then
         * a page segment. AddIngredient's contentPageType nests under the search page's type,
         * giving "ingredient-search:add-ingredient".
         */
        enum class PageData(
            val pageName: String,
            val contentSiteSection: String,
            val contentPageType: String,
            val contentSubSection: String
        ) {
            SearchIngredient("fnk:search:ingredient-search", "search", "ingredient-search", "ingredient-search"),
            AddIngredient("fnk:search:add-ingredient", "search", "ingredient-search:add-ingredient", "add-ingredient");
        }

        /**
         * Each entry pairs a link title with locationUrl and targetURL. Every locationUrl equals
         * one of the two pageName strings in PageData above. Where both URLs hold the same name,
         * as for AddSuggestedIngredientAction, the action does not leave the ingredient-search
         * page by its page name.
         */
        enum class ActionLinkData(
            val linkTitle: String,
            val locationUrl: String,
            val targetURL: String?
        ) {
            AddSuggestedIngredientAction("add suggested ingredient", "fnk:search:ingredient-search", "fnk:search:ingredient-search"),
            SeeRecipesTapAction("see results", "fnk:search:ingredient-search", "fnk:search-results"),
            RemoveSelectedIngredientAction("remove selected ingredient", "fnk:search:ingredient-search", "fnk:search:ingredient-search"),
            AddIngredientAction("go to add manual ingredient", "fnk:search:ingredient-search", "fnk:search:add-ingredient"),
            AddIngredientBackAction("back", "fnk:search:add-ingredient", "fnk:search:ingredient-search"),
            /**
             * This is the only entry whose targetURL is null. Any code that reads targetURL from
             * this enum must accept null, while every other entry gives a page name.
             */
            ClearAllSelectedIngredientsAction("clear all selected ingredients", "fnk:search:ingredient-search", null),
            /**
             * The target "fnk:upsell:upsell" is the same string as
             * PurchasePages.PageData.UpSell.PageName and TargetURL.SaveWebUpsell.
             */
            UnlockPremiumAction("unlock premium", "fnk:search:ingredient-search", "fnk:upsell:upsell"),
            AddIngredientPickAction("add manual ingredient", "fnk:search:add-ingredient", "fnk:search:ingredient-search");

            /**
             * Both properties are initialised in the enum body rather than taken as constructor
             * arguments, so every entry carries the same two strings. An entry-specific position
             * or module would need a constructor parameter. linkPosition is a String, not an Int.
             */
            val linkPosition: String = "0" // Always 0 for this module
            val moduleName: String = "ingredient search" // Always ingredient search for this module
        }
    }

    /**
     * Groups the top-level landing pages. Under PageData each enum is one page, with entry names
     * as field keys and value as the text; for example, Recipes.PageName.value is
     * "fnk:landing:recipes landing".
     */
    object LandingPage {

        object PageData {

            /**
             * Recipes is the only landing enum here with a Topics entry next to its page fields.
             */
            enum class Recipes(val value: String) {
                ContentSiteSection("recipes"),
                ContentPageType("landing"),
                Topics("topics"),
                PageName("fnk:landing:recipes landing");
            }

            enum class Search(val value: String) {
                ContentSiteSection("search"),
                ContentPageType("landing"),
                PageName("fnk:landing:search landing");
            }

            enum class OnTV(val value: String) {
                ContentSiteSection("ontv"),
                ContentPageType("landing"),
                PageName("fnk:landing:ontv landing");
            }
            enum class Shows(val value: String) {
                ContentSiteSection("shows"),
                ContentPageType("landing"),
                PageName("fnk:landing:shows landing");
            }

            /**
             * Unlike the other landing enums, Shop's page type is "shop with us" rather than
             * "landing", and its page name sits under "fnk:shop:" rather than "fnk:landing:".
             */
            enum class Shop(val value: String) {
                ContentSiteSection("shop"),
                ContentPageType("shop with us"),
                PageName("fnk:shop:shop with us");
            }

            enum class Classes(val value: String) {
                ContentSiteSection("classes"),
                ContentPageType("landing"),
                PageName("fnk:landing:classes landing");
            }

            /**
             * The HowTo, Skills and TopPicks page names stop at the section name, e.g.
             * "fnk:landing:how-tos", with no " landing" suffix as Recipes or Search have. The
             * exact text is what is reported.
             */
            enum class HowTo(val value: String) {
                ContentSiteSection("how-tos"),
                ContentPageType("landing"),
                PageName("fnk:landing:how-tos");
            }

            enum class Skills(val value: String) {
                ContentSiteSection("skills"),
                ContentPageType("landing"),
                PageName("fnk:landing:skills");
            }

            /**
             * TopPicks has two site-section entries: ContentSiteSection gives "explore" and
             * ContentSiteSectionTopPics gives "top-picks". A caller chooses one by entry name, and
             * only the first follows the entry-name pattern of the other page enums.
             */
            enum class TopPicks(val value: String) {
                ContentSiteSection("explore"),
                ContentSiteSectionTopPics("top-picks"),
                ContentPageType("landing"),
                PageName("fnk:landing:top-picks");
            }

            /**
             * Its PageName equals IngredientSearch.PageData.SearchIngredient.pageName and
             * LocURL.IngredientSearchFeature. LocURL.IngredientSearchLanding holds the page name
             * of SearchByIngredientLanding below instead, so same-named entries across groups do
             * not always share a string.
             */
            enum class IngredientSearchLanding(val value: String) {
                ContentSiteSection("search"),
                ContentSubSection("ingredient-search"),
                ContentPageType("ingredient-search"),
                PageName("fnk:search:ingredient-search");
            }

            /**
             * ContentPageType nests the sub-section under "ingredient-search:" and equals
             * AnalyticsConstants.ContentPageType.SearchByIngredientLanding. In the same way,
             * IngredientSearchLanding's type equals
             * AnalyticsConstants.ContentPageType.IngredientSearchLanding.
             */
            enum class SearchByIngredientLanding(val value: String) {
                ContentSiteSection("search"),
                ContentSubSection("search-by-ingredient"),
                ContentPageType("ingredient-search:search-by-ingredient"),
                PageName("fnk:search:search-by-ingredient");
            }

            /**
             * SkillDetail has no PageName entry, so it supplies only three fields, and its
             * sub-section is the fixed string "easy".
             */
            enum class SkillDetail(val value: String) {
                ContentSiteSection("skills"),
                ContentSubSection("easy"),
                ContentPageType("details");
            }
        }

        /**
         * LinkTitle has four entries and Module has three, so the two enums are not paired by
         * position. Explore, for instance, is "top picks landing", while the top-picks titles name
         * meal planning.
         */
        object LinkData {

            enum class LinkTitle(val value: String) {
                TopPicsLanding("top picks sub-nav - meal planning"),
                TopPicsPromo("top picks landing - meal planning promo"),
                ProfileLanding("profile landing - meal planning"),
                HowToLanding("how tos");
            }

            enum class Module(val value: String) {
                Explore("top picks landing"),
                Profile("profile"),
                HowTo("how to videos");
            }
        }

        /**
         * Mixes lower-case phrases ("jump back in", "hero carousel") with camel-case strings
         * ("modulePresenceName", "deviceOrientation"). ContentPageType repeats the "landing" text
         * used by most landing PageData enums.
         */
        enum class Common(val value: String) {
            Action("action"),
            ContentPageType("landing"),
            ModulePresenceName("modulePresenceName"),
            DeviceOrientation("deviceOrientation"),
            JumpBackIn("jump back in"),
            HeroCarousel("hero carousel");
        }
    }

  /**
   * The app-wide link titles, grouped by screen through the comments between entries. Values are
   * not unique: Login and LogIn both send "log in", ImportCard and ImportNewRecipe both send
   * "import a new recipe", and GetStartedCreateAccountRedirect equals
   * Onboarding.LinkTitle.GetStarted. Code comparing by text cannot tell these apart.
   */
  enum class LinkTitle(val value: String) {
    // Branding
    ConnectWithAlexa("connect with alexa"),
    /**
     * BackButton sends "back button" and Back sends "back". ShowsDetails.LinkTitle.Back and
     * AllShows.Title.BackButton also send "back button", so the entry chosen decides which of the
     * two strings is reported.
     */
    BackButton("back button"),
    Back("back"),
    ClickToShare("click to share"),
    // Onboarding
    CreateAccount("create an account"),
    RecipeCard("recipe card"),
    ShareIcon("share icon"),
    StartFreeTrial("start free trial"),
    Submit("submit"),
    TapScene("tap scene"),
    // Saves
    Cancel("cancel"),
    Done("done"),
    NewBoard("new board"),
    // Alerts/Modals
    OK("ok"),
    Select("select"),
    Deselect("deselect"),
    GetStartedCreateAccountRedirect("get started-create account redirect"),
    GetStartedUpsell("get started-upsell"),
    // Home
    SwipeNext("swipe - next"),
    SwipePrevious("swipe - previous"),
    // Navigation
    RecipesTab("recipes tab"),
    VideosTab("videos tab"),
    CollectionsTab("collections tab"),
    CollectionCard("collections card"),
    RecipeCollectionCard("recipe collection card"),
    /**
     * The value is "board tabs", plural, while the entry name is BoardsTab. The reported text
     * follows the value, not the name.
     */
    BoardsTab("board tabs"),
    SortNewest("sort-newest"),
    SortAtoz("sort-atoz"),
    VideoCard("video card"),
    BoardItem("board item"),
    TapEdit("tap edit"),
    DeleteCard("delete card"),
    UndoDelete("undo delete"),
    SearchButton("search button"),
    TapNewBoard("tap new board"),
    CreateNewBoard("create new board"),
    CancelNewBoard("cancel new board"),
    DeleteBoard("delete board"),
    DeleteBoardItem("delete board item"),
    UndoDeleteBoard("undo board item delete"),
    ViewAllSaves("view all saves"),
    Saves("saves"),
    EditBoardTitle("edit board title"),
    // Search
    SuggestedTerm("suggested term"),
    /**
     * SuggestedTerm through DeletePreviousTerm, TopResultsTab, ClassesTab and ShowsTab have
     * same-named entries with identical values in AnalyticsConstants.Search.LinkTitle, so either
     * enum yields the same text for these.
     */
    PreviousTerm("previous term"),
    TrendingTerm("trending term"),
    DeletePreviousTerm("delete previous term"),
    TopResultsTab("top results tab"),
    EpisodesTab("episodes tab"),
    ClassesTab("classes tab"),
    ShowsTab("shows tab"),
    Help("help"),
    EpisodeCard("episode card"),
    // Course
    ClassesCard("class card"),
    /**
     * ShowsCard sends "shows card", while Search.LinkTitle.ShowsCard sends "show card". The two
     * same-named entries differ by one letter. ClassesCard's "class card" equals
     * Search.LinkTitle.ClassCard.
     */
    ShowsCard("shows card"),
    HowsToCard("how tos card"),
    SeeAllRecipes("see all recipes"),
    SeeAllClasses("see all classes"),
    SeeAllShows("see all shows"),
    CourseCard("course card"),
    // Sidebar
    Subscribe("subscribe"),
    Notifications("notifications"),
    RateThisApp("rate this app"),
    ContactUs("contact us"),
    PrivacyNotice("privacy notice"),
    VisitorAgreement("visitor agreement"),
    DoNotSellMyInfo("do not sell my info"),
    SignUp("sign up"),
    /**
     * Login here and LogIn in the login group below hold the same "log in", so either produces the
     * same event text.
     */
    Login("log in"),
    Logout("log out"),
    // Profile
    ManageSubscription("manage subscription"),
    // Meal Plan
    MealPlan("meal plan"),
    MealPlanner("meal planner"),
    Edit("edit"),
    EditProfile("edit profile"),
    Settings("settings"),
    GiveFeedback("give us feedback"),
    ShoppingList("shopping list"),
    ViewShoppingList("view shopping list"),
    ViewMealPlan("view meal plan"),
    OpenBoardEditor("open board editor"),
    WatchRecipe("watch recipe"),
    // Recipe Detail
    DownArrow("down arrow"),
    ExpandReview("expand review"),
    CollapseReview("collapse review"),
    WriteReview("write a review"),
    CreateReview("create review"),
    ReviewThisRecipe("review this recipe"),
    Close("close"),
    //Login
    LogIn("log in"),
    ForgotPassword("forgot password"),
    Facebook("facebook"),
    Yahoo("yahoo"),
    Google("google"),
    Twitter("twitter"),
    Amazon("amazon"),
    Apple("apple"),
    RevealPassword("reveal password"),
    HidePassword("hide password"),
    ResetPassword("reset password"),
    BackToLogin("back to login"),
    // Recipe landing page
    ImportCard("import a new recipe"),
    PasteFromWeb("paste from web"),
    PasteFromUrl("paste from url"),
    HowToAddRecipes("how to add recipes"),
    // Personal recipe card
    PersonalRecipeCard("personal recipe card"),
    PrintPersonalRecipe("print personal recipe"),
    DeletePersonalRecipe("delete personal recipe"),
    PersonalRecipe("personal recipe"),
    // imported recipe card
    ImportedRecipeCard("imported recipe card"),
    PrintImportedRecipe("print imported recipe"),
    DeleteImportedRecipe("delete imported recipe"),
    // Add recipe
    SaveRecipeFromWeb("save recipe from web"),
    CreatePersonalRecipe("create personal recipe"),
    AddNote("add note"),
    EditNote("edit note"),
    AddRecipeFromSaves("add recipe from saves"),
    EditPersonalRecipe("edit personal recipe"),
    SavePersonalRecipe("save personal recipe"),
    SaveAndAddRecipe("save & add to meal plan - personal recipe"),
    SaveAndAddRecipeFromWeb("save & add to meal plan from web"),
    SaveImportedRecipe("save imported recipe"),
    EditImportedRecipe("edit imported recipe"),
    /**
     * Same value as ImportCard above. The two entries stay distinct enum constants, but their
     * strings match exactly.
     */
    ImportNewRecipe("import a new recipe"),
    ShareRecipeIngredients("share recipe ingredients"),
    // Meal Planning Recipe Cards
    AddToShoppingList("add to shopping list"),
    AddToMealPlan("add to meal plan"),
    RemoveFromMealPlan("remove from meal plan"),
    UserRecipeCard("fn user recipe card"),
    ExternalRecipeCard("external recipe card"),
    // Meal Planning Other CTAs
    AddMealPlanCTA("add dialogue cta"),
    PasteRecipeFromWeb("paste recipe from web"),
    SetDietAndAllergy("set diet and allergy"),
    SetDietPreferences("set diet preferences"),
    SetAllergyPreferences("set allergy preferences"), // END Meal Planning CTAs
    AddSavedRecipesToMealPlan("add saved recipes to meal plan"),
    NextUpClass("next up class"),
    /**
     * The meal plan views come in cta / text link pairs (SavedRecipeCta and SavedRecipeText, and
     * the unscheduled and scheduled pairs below), whose values differ only in the closing "cta" or
     * "text link".
     */
    SavedRecipeCta("view saved recipe cta"),
    SavedRecipeText("view saved recipe text link"),
    EmptyMealPlan("view empty state meal plan"),
    UnscheduledMealPlanCta("view unscheduled meal plan cta"),
    UnscheduledMealPlanText("view unscheduled meal plan text link"),
    ScheduledMealPlanCta("view scheduled meal plan cta"),
    ScheduledMealPlanText("view scheduled meal plan text link"),
    ActiveShoppingList("view active shopping list"),
    EmptyShoppingList("view empty shopping list"),
    EpisodeContinueWatchingCta("continue watching episode cta"),
    EpisodeContinueWatchingGoToShow("continue watching - go to show page"),
    // Linear Search Links
    LinearSearchRecipesFromFavoriteShows("recipes from your favorite shows"),
    /**
     * Each LinearSearch title has a same-named LocURL entry whose value is this title prefixed
     * with "fnk:on tv:". For example, "recipes on tv now" pairs with "fnk:on tv:recipes on tv
     * now". ModuleName.LinearSearch sends "on tv".
     */
    LinearSearchRecipesOnTvNow("recipes on tv now"),
    LinearSearchExpandSchedule("expand schedule"),
    LinearSearchFullSchedule("see full schedule"),
    LinearSearchWatchLiveCTA("watch live tv"),
    LinearSearchChefs("learn more");

    companion object {
      /**
       * Builds a new array on every call, listing every entry above in declaration order, so its
       * contents equal LinkTitle.values(). An entry added to the enum but not to this list is
       * absent from the result. The suppression only silences a lint check and has no effect at
       * run time.
       */
      @Suppress("CyclomaticComplexMethod")
      fun allConstants(): Array<LinkTitle> = arrayOf(
        ConnectWithAlexa,
        BackButton,
        Back,
        ClickToShare,
        CreateAccount,
        RecipeCard,
        ShareIcon,
        StartFreeTrial,
        Submit,
        TapScene,
        Cancel,
        Done,
        NewBoard,
        OK,
        Select,
        Deselect,
        GetStartedCreateAccountRedirect,
        GetStartedUpsell,
        SwipeNext,
        SwipePrevious,
        RecipesTab,
        VideosTab,
        CollectionsTab,
        CollectionCard,
        RecipeCollectionCard,
        BoardsTab,
        SortNewest,
        SortAtoz,
        VideoCard,
        BoardItem,
        TapEdit,
        DeleteCard,
        UndoDelete,
        SearchButton,
        TapNewBoard,
        CreateNewBoard,
        CancelNewBoard,
        DeleteBoard,
        DeleteBoardItem,
        UndoDeleteBoard,
        ViewAllSaves,
        Saves,
        EditBoardTitle,
        SuggestedTerm,
        PreviousTerm,
        TrendingTerm,
        DeletePreviousTerm,
        TopResultsTab,
        EpisodesTab,
        ClassesTab,
        ShowsTab,
        Help,
        EpisodeCard,
        ClassesCard,
        ShowsCard,
        HowsToCard,
        SeeAllRecipes,
        SeeAllClasses,
        SeeAllShows,
        CourseCard,
        Subscribe,
        Notifications,
        RateThisApp,
        ContactUs,
        PrivacyNotice,
        VisitorAgreement,
        DoNotSellMyInfo,
        SignUp,
        Login,
        Logout,
        ManageSubscription,
        MealPlan,
        MealPlanner,
        Edit,
        EditProfile,
        Settings,
        GiveFeedback,
        ShoppingList,
        ViewShoppingList,
        ViewMealPlan,
        OpenBoardEditor,
        WatchRecipe,
        DownArrow,
        ExpandReview,
        CollapseReview,
        WriteReview,
        CreateReview,
        ReviewThisRecipe,
        Close,
        LogIn,
        ForgotPassword,
        Facebook,
        Yahoo,
        Google,
        Twitter,
        Amazon,
        Apple,
        RevealPassword,
        HidePassword,
        ResetPassword,
        BackToLogin,
        ImportCard,
        PasteFromWeb,
        PasteFromUrl,
        HowToAddRecipes,
        PersonalRecipeCard,
        PrintPersonalRecipe,
        DeletePersonalRecipe,
        PersonalRecipe,
        ImportedRecipeCard,
        PrintImportedRecipe,
        DeleteImportedRecipe,
        SaveRecipeFromWeb,
        CreatePersonalRecipe,
        AddNote,
        EditNote,
        AddRecipeFromSaves,
        EditPersonalRecipe,
        SavePersonalRecipe,
        SaveAndAddRecipe,
        SaveAndAddRecipeFromWeb,
        SaveImportedRecipe,
        EditImportedRecipe,
        ImportNewRecipe,
        ShareRecipeIngredients,
        AddToShoppingList,
        AddToMealPlan,
        RemoveFromMealPlan,
        UserRecipeCard,
        ExternalRecipeCard,
        AddMealPlanCTA,
        PasteRecipeFromWeb,
        SetDietAndAllergy,
        SetDietPreferences,
        SetAllergyPreferences,
        AddSavedRecipesToMealPlan,
        NextUpClass,
        SavedRecipeCta,
        SavedRecipeText,
        EmptyMealPlan,
        UnscheduledMealPlanCta,
        UnscheduledMealPlanText,
        ScheduledMealPlanCta,
        ScheduledMealPlanText,
        ActiveShoppingList,
        EmptyShoppingList,
        EpisodeContinueWatchingCta,
        EpisodeContinueWatchingGoToShow,
        LinearSearchRecipesFromFavoriteShows,
        LinearSearchRecipesOnTvNow,
        LinearSearchExpandSchedule,
        LinearSearchFullSchedule,
        LinearSearchWatchLiveCTA,
        LinearSearchChefs
      )
    }
  }

  /**
   * Location values for link events. Most are page names starting with "fnk:", but
   * NewBoardNameDialogueBox, AddToBoardDialogue, NativeShareCard and ReadReviewModule are plain
   * module phrases. Many strings equal entries in PageName or TargetURL, so a location and a
   * target can carry identical text.
   */
  enum class LocURL(val value: String) {
      // Saves
      NewBoardNameDialogueBox("new board name dialogue box"),
    // Recipe cards & Recipe Detail Pages
    AddToBoardDialogue("add to board dialogue"),
    /**
     * Equal to TargetURL.AddRecipeFromSaves and PageName.AddRecipeFromSaves, so the same page name
     * can be sent as location, target or page.
     */
    AddRecipeFromSaves("fnk:meal-plan:add-recipe-from-saves"),
    NativeShareCard("native share card"),
    // Recipe Detail page
    ReadReviewModule("read review module"),
    // Add Recipe
    SaveWebRecipe("fnk:landing:save recipe from web"),
    /**
     * Equal to PageName.ImportNewRecipe. SaveWebRecipe above equals TargetURL.SaveWebRecipe.
     */
    ImportWebRecipe("fnk:landing:import new recipe"),
    // My Recipes
    PersonalRecipeDetail("fnk:recipe-details:personal-recipe"),
    ImportedRecipeDetail("fnk:recipe-details:imported-recipe"),
    SavesLandingRecipes("fnk:landing:saves - recipes"),
    // Meal Plan Recipe Detail
    SaveAndAddToMealPlanPersonalRecipe("fnk:meal-plan:edit-fn-user-recipe"),
    /**
     * This entry equals PageName.MealPLanEditImportedRecipe, and
     * SaveAndAddToMealPlanPersonalRecipe above equals PageName.PersonalMealPlanRecipeEdit.
     */
    SaveAndAddToMealPlanImportedRecipe("fnk:meal-plan:edit-imported-recipe"),
    FNUserRecipe("fnk:meal-plan:fn-user-recipe"),
    // MEAL PLAN
    MyMealPlan("fnk:meal-plan:my-meal-plan"),
    /**
     * Equal to TargetURL.AddToMealPlan. It uses the "fnk:my-meal-plan:" section, while MyMealPlan
     * above uses "fnk:meal-plan:". Both section spellings occur in this file.
     */
    MyMealPlanAddToMP("fnk:my-meal-plan:add-to-meal-plan"),
    ImportedMealPlanRecipe("fnk:meal-plan:imported-recipe"),
    // Import Recipes in Meal Plan
    PasteFromWebMealPlan("fnk:my-meal-plan:paste-recipe-from-web"),
    // Set Diet and Allergy preferences
    Diet("fnk:diet and allergy:diet"),
    /**
     * Diet and Allergy equal PageName.DietPreference and PageName.AllergyPreference, and
     * TargetURL.DietPreference and TargetURL.AllergyPreference. Their section segment contains
     * spaces: "diet and allergy".
     */
    Allergy("fnk:diet and allergy:allergy"),
    // Ingredient SEARCH
    IngredientSearchFeature("fnk:search:ingredient-search"),
    /**
     * Holds the search-by-ingredient page name, the same string as
     * LandingPage.PageData.SearchByIngredientLanding.PageName. The ingredient-search page name is
     * IngredientSearchFeature above.
     */
    IngredientSearchLanding("fnk:search:search-by-ingredient"),
    LinearSearchRecipesFromFavoriteShows("fnk:on tv:recipes from your favorite shows"),
    LinearSearchRecipesOnTvNow("fnk:on tv:recipes on tv now"),
    LinearSearchExpandSchedule("fnk:on tv:expand schedule"),
    LinearSearchFullSchedule("fnk:on tv:see full schedule"),
    LinearSearchWatchLiveCTA("fnk:on tv:watch live tv"),
    LinearSearchChefs("fnk:on tv:learn more")
    ;

        companion object {
            /**
             * Lists all 27 entries in declaration order, matching LocURL.values(). A new entry
             * must be added here too, or callers of this list will not see it.
             */
            @Suppress("CyclomaticComplexMethod")
            fun allConstants(): Array<LocURL> = arrayOf(
                NewBoardNameDialogueBox,
                AddToBoardDialogue,
                AddRecipeFromSaves,
                NativeShareCard,
                ReadReviewModule,
                SaveWebRecipe,
                ImportWebRecipe,
                PersonalRecipeDetail,
                ImportedRecipeDetail,
                SavesLandingRecipes,
                SaveAndAddToMealPlanPersonalRecipe,
                SaveAndAddToMealPlanImportedRecipe,
                FNUserRecipe,
                MyMealPlan,
                MyMealPlanAddToMP,
                ImportedMealPlanRecipe,
                PasteFromWebMealPlan,
                Diet,
                Allergy,
                IngredientSearchFeature,
                IngredientSearchLanding,
                LinearSearchRecipesFromFavoriteShows,
                LinearSearchRecipesOnTvNow,
                LinearSearchExpandSchedule,
                LinearSearchFullSchedule,
                LinearSearchWatchLiveCTA,
                LinearSearchChefs
            )
        }
    }

  /**
   * Meal-plan analytics in three parts, Tags, PageData and LinkData. Every enum in this group has
   * an allConstants(). Some values are String.format patterns rather than finished text.
   */
  object MealPlanning {
    enum class Tags(
      val value: String
    ) {
      /**
       * Same value as ShoppingList.Tags.ContentTag. It shares the "recipeSource|" prefix with the
       * top-level Tags.PantryRecipe.
       */
      ContentTag("recipeSource|PLACEHOLDER");

      companion object {
        fun allConstants(): Array<Tags> {
          return arrayOf(
            ContentTag
          )
        }
      }
    }

    object PageData {
      /**
       * MealPlanAddToShoppingList and MealPlanSchedule nest under "my-meal-plan:", the same
       * prefixing that IngredientSearch uses for its add-ingredient page type.
       */
      enum class ContentPageType(val value: String) {
        OnboardingMealPlan("onboarding-meal-plan"),
        MyMealPlan("my-meal-plan"),
        MealPlanBrowse("meal-plan-browse"),
        EditNote("edit-note-overlay"),
        CuratedMealPlan("curated-meal-plan"),
        MealPlanAddToShoppingList("my-meal-plan:add-to-shopping-list"),
        MealPlanSchedule("my-meal-plan:schedule");

        companion object {
          /**
           * The suppression only silences lint and has no run-time effect. The trailing comma
           * after the last element is valid Kotlin.
           */
          @Suppress("CyclomaticComplexMethod", "LongMethod")
          fun allConstants(): Array<ContentPageType> {
            return arrayOf(
              OnboardingMealPlan,
              MyMealPlan,
              MealPlanBrowse,
              EditNote,
              CuratedMealPlan,
              MealPlanAddToShoppingList,
              MealPlanSchedule,
            )
          }
        }
      }

      /**
       * "meal-plan" equals the top-level ContentSiteSection.MealPlan and ModuleName.MealPlan.
       */
      enum class ContentSiteSection(val value: String) {
        MealPlan("meal-plan");

        companion object {
          @Suppress("CyclomaticComplexMethod", "LongMethod")
          fun allConstants(): Array<ContentSiteSection> {
            return arrayOf(
              MealPlan,
            )
          }
        }
      }

      /**
       * MyMealPlan and CuratedMealPlan hold String.format patterns, while the other entries are
       * fixed text.
       */
      enum class ContentSubSection(val value: String) {
        OnboardingMealPlan("onboarding-step-PLACEHOLDER"),
        MealPlanBrowse("meal-plan-browse"),
        /**
         * Passed to String.format with two Int arguments, e.g. 2 and 5, this gives "2|5". An
         * argument that is not an integer type makes format throw
         * IllegalFormatConversionException, and too few arguments throw
         * MissingFormatArgumentException.
         */
        MyMealPlan("%d|%d"),
        /**
         * Takes two arguments of any type through String.format, each printed as its string form.
         * For example, "a" and "b" give "a|b", and a null argument prints as "null".
         */
        CuratedMealPlan("%s|%s"),
        ScheduleMealPlan("meal-plan-schedule"),
        MealPlanAddToShoppingList("add-to-shopping-list");

        companion object {
          @Suppress("CyclomaticComplexMethod", "LongMethod")
          fun allConstants(): Array<ContentSubSection> {
            return arrayOf(
              OnboardingMealPlan,
              MealPlanBrowse,
              MyMealPlan,
              CuratedMealPlan,
              ScheduleMealPlan,
              MealPlanAddToShoppingList
            )
          }
        }
      }

      /**
       * CuratedMealPlan uses its own "fnk:curated-meal-plan:" section, and ScheduleMealPlan and
       * MealPlanAddToShoppingList use "fnk:my-meal-plan:". The others use "fnk:meal-plan:".
       * MyMealPlan equals LocURL.MyMealPlan and TargetURL.MyMealPlan.
       */
      enum class PageName(val value: String) {
        MealPlanOnboarding("fnk:meal-plan:onboarding"),
        MealPlanBrowse("fnk:meal-plan:browse"),
        MyMealPlan("fnk:meal-plan:my-meal-plan"),
        AddNote("fnk:meal-plan:add-a-note"),
        EditNote("fnk:meal-plan:edit-note"),
        CuratedMealPlan("fnk:curated-meal-plan:PLACEHOLDER"),
        ScheduleMealPlan("fnk:my-meal-plan:schedule-recipe"),
        MealPlanAddToShoppingList("fnk:my-meal-plan:add-to-shopping-list");

        companion object {
          @Suppress("CyclomaticComplexMethod", "LongMethod")
          fun allConstants(): Array<PageName> {
            return arrayOf(
              MealPlanOnboarding,
              MealPlanBrowse,
              MyMealPlan,
              AddNote,
              EditNote,
              CuratedMealPlan,
              ScheduleMealPlan,
              MealPlanAddToShoppingList
            )
          }
        }
      }
    }

    object LinkData {
      /**
       * Some titles match the app-wide AnalyticsConstants.LinkTitle: ViewMealPlan ("view meal
       * plan") and StartFreeTrial ("start free trial") have identical same-named entries there.
       * AddToShoppingList differs, with "add recipes to shopping list" here and "add to shopping
       * list" there.
       */
      enum class LinkTitle(val value: String) {
        // Navigation
        ViewMealPlan("view meal plan"),
        BrowseMealPlans("browse"),
        MyMealPlan("my meal plan"),

        // Content CTAs
        AddToShoppingList("add recipes to shopping list"),
        AddAllToShoppingList("add all recipes to shopping list"),
        ScheduleRecipe("schedule recipe"),
        ViewRecipe("view recipe"),
        ViewClass("view class"),
        Share("share"),
        ConfirmShare("confirm share"),
        OpenShareDrawer("open share drawer"),
        ClearList("clear list"),
        ConfirmClearList("confirm clear list"),
        RemoveRecipeFromMealPlan("remove recipe from meal plan"),
        RemoveClassFromMealPlan("remove class from meal plan"),
        /**
         * Passed to String.format with two arguments, e.g. "x" and "y", this gives "schedule x |
         * y". The spaces around "|" are part of the value, unlike the "%d|%d" and "%s|%s"
         * sub-sections.
         */
        ScheduleRecipeFromMealPlan("schedule %s | %s"),
        SeeMore("see more"),
        AddRecipeToMealPlan("add recipe to meal plan"),
        AddNoteToMealPlan("submit note"),
        SubmitEditedNote("submit edited note"),
        DeleteNote("delete note"),
        AddAllRecipesToMealPlan("add PLACEHOLDER recipes to meal plan"),
        RemoveAllRecipesFromMealPlan("remove all recipes"),
        RelatedMealPlan("related meal plan card"),
        StartFreeTrial("start free trial"),
        OpenFilters("open filters"),
        SeeResults("see results");

        companion object {
          /**
           * Lists all 27 entries in declaration order, matching LinkTitle.values() for this nested
           * enum.
           */
          @Suppress("CyclomaticComplexMethod", "LongMethod")
          fun allConstants(): Array<LinkTitle> {
            return arrayOf(
              ViewMealPlan,
              BrowseMealPlans,
              MyMealPlan,
              AddToShoppingList,
              AddAllToShoppingList,
              ScheduleRecipe,
              ViewRecipe,
              ViewClass,
              Share,
              ConfirmShare,
              OpenShareDrawer,
              ClearList,
              ConfirmClearList,
              RemoveRecipeFromMealPlan,
              RemoveClassFromMealPlan,
              ScheduleRecipeFromMealPlan,
              SeeMore,
              AddRecipeToMealPlan,
              AddNoteToMealPlan,
              SubmitEditedNote,
              DeleteNote,
              AddAllRecipesToMealPlan,
              RemoveAllRecipesFromMealPlan,
              RelatedMealPlan,
              StartFreeTrial,
              OpenFilters,
              SeeResults
            )
          }
        }
      }

      /**
       * MealPlanning ("meal plan") equals the top-level ModuleName.MealPlanNoDash, not
       * ModuleName.MealPlan, which has a dash.
       */
      enum class Module(val value: String) {
        MealPlanning("meal plan"),
        ShareDrawer("share drawer"),
        RelatedMealPlans("related meal plans");

        companion object {
          fun allConstants(): Array<Module> {
            return arrayOf(
              MealPlanning,
              ShareDrawer,
              RelatedMealPlans
            )
          }
        }
      }
    }
  }




    /**
     * Shopping list analytics. Unlike MealPlanning, its enums have no allConstants(), and its
     * PageName builds page names from ContentSubSection values instead of storing them.
     */
    object ShoppingList {
        object LinkData {
            /**
             * Every title except the last starts with "share" or "shopping".
             * ShoppingListDeleteAllCheckedItems sends only "delete".
             */
            enum class LinkTitle(val value: String)
            {
                ShareShoppingList("share shopping list"),
                ShareShoppingListSuccess("share list success"),
                ShoppingListCheckItem("shopping list check item"),
                ShoppingListUncheckItem("shopping list uncheck item"),
                ShoppingListEditItem("shopping list edit item"),
                ShoppingListDeleteItem("shopping list delete item"),
                ShoppingListUndoDeleteItem("shopping list undo delete"),
                ShoppingListDeleteAllItems("shopping list delete all items"),
                ShoppingSortByCategory("shopping list sort by category"),
                ShoppingSortByRecipe("shopping list sort by recipe"),
                ShoppingGoToRecipe("shopping list go to recipe"),
                ShoppingListBuyIngredients("shopping list buy ingredients"),
                ShoppingListAddItem("shopping list add item"),
                ShoppingListDeleteAllCheckedItems("delete")
            }

            enum class Module(val value: String)
            {
                ShoppingList("shopping list")
            }

            /**
             * OnPageInteraction here is "on page interaction", with no hyphen. Most
             * OnPageInteraction entries elsewhere (ShowsDetails, SignUp, the top-level TargetURL,
             * ClassDetails, RecipeDetails, Review, Schedule) use "on-page interaction". To any
             * string comparison these are two different values.
             */
            enum class TargetUrl(val value: String)
            {
                OnPageInteraction("on page interaction"),
                /**
                 * The PageName urls below and OnBoarding.PageName extend this string with ":" and
                 * a further segment.
                 */
                ShoppingList("fnk:shopping list")
            }
        }

        object PageData {
            /**
             * PageName below pairs EmptyState with Landing, the two sorts with ShoppingList, and
             * RecipeDrawer with RecipeDrawer.
             */
            enum class ContentPageType(val value: String) {
                ShoppingList("shopping list"),
                RecipeDrawer("recipe drawer"),
                OnBoarding("onboarding"),
                Landing("landing")
            }

            enum class ContentSiteSection(val value: String) {
                ShoppingList("shopping list")
            }

            /**
             * PageName takes its pageTitle from the first four entries. Editing one of these
             * values changes the matching page url too.
             */
            enum class ContentSubSection(val value: String) {
                EmptyState("empty state"),
                RecipeSort("recipe sort"),
                CategorySort("category sort"),
                RecipeDrawer("recipe drawer"),
                FireTV("fire tv")
            }

            /**
             * The shopping list's own pages: pageTitle is the name sent as the page name, url (and
             * value, which the screens hand to the repository) is "fnk:shopping list:<title>".
             */
            enum class PageName(val pageTitle: ContentSubSection, val contentPageType: ContentPageType) {
                /**
                 * EmptyState is the only entry typed Landing. Its url becomes "fnk:shopping
                 * list:empty state".
                 */
                EmptyState(ContentSubSection.EmptyState, ContentPageType.Landing),
                RecipeSort(ContentSubSection.RecipeSort, ContentPageType.ShoppingList),
                CategorySort(ContentSubSection.CategorySort, ContentPageType.ShoppingList),
                RecipeDrawer(ContentSubSection.RecipeDrawer, ContentPageType.RecipeDrawer);

                /**
                 * A getter, so the string is rebuilt on every read from pageTitle.value. For
                 * example, RecipeSort gives "fnk:shopping list:recipe sort".
                 */
                val url: String
                    get() = "fnk:shopping list:${pageTitle.value}"

                /**
                 * Gives this enum the same value member that the other enums in the file declare,
                 * and it returns exactly url.
                 */
                val value: String
                    get() = url
            }

            /**
             * A class rather than an object, so its instances carry nothing. The nested enum and
             * the companion function are reached through the class name, e.g.
             * OnBoarding.onboardingStepName(2).
             */
            class OnBoarding {
                enum class PageName(val value: String) {
                    /**
                     * Shares the "fnk:shopping list:" prefix that PageName.url produces, but it is
                     * stored as a literal rather than built from ContentSubSection.
                     */
                    OnBoarding("fnk:shopping list:onboarding")
                }

                companion object {
                    /**
                     * Interpolates step without any check, so zero and negative numbers come out
                     * as written. For example, 3 gives "onboarding step 3" and -1 gives
                     * "onboarding step -1".
                     */
                    fun onboardingStepName(step: Int): String {
                        return "onboarding step $step"
                    }
                }
            }
        }

        /**
         * Same string as MealPlanning.Tags.ContentTag, but this enum has no allConstants().
         */
        enum class Tags(val value: String) {
            ContentTag("recipeSource|PLACEHOLDER")
        }
    }

    /**
     * Show and playlist detail pages. Inside this object the unqualified names LinkTitle, LocURL,
     * Module and TargetURL resolve to the nested enums, so the top-level ones must be written as
     * AnalyticsConstants.LinkTitle and so on.
     */
    object ShowsDetails {
        /**
         * Action and LinkTitle describe the same taps in different words. For example,
         * Action.Share is "click share icon" and LinkTitle.ShareIcon is "share icon".
         */
        enum class Action(val value: String) {
            Share("click share icon"),
            ShareFromNativeCard("share from native share card"),
            ExpandSeasonPicker("expand the season picker"),
            CollapseSeasonPicker("collapse the season picker")
        }

        enum class LinkTitle(val value: String) {
            ShareIcon("share icon"),
            ClickToShare("click to share"),
            RelatedRecipes("related recipes"),
            Play("play"),
            OpenSeasonPicker("open season picker"),
            CloseSeasonPicker("close season picker"),
            ChooseSeason("choose season - PLACEHOLDER"),
            SeeXRecipes("see #PLACEHOLDER recipes"),
            Collapse("collapse"),
            Back("back button")
        }

        enum class LocURL(val value: String) {
            NativeShareCard("native share card"),
            SeasonPickerScreen("season picker screen"),
            RelatedRecipes("related recipes module")
        }

        enum class Module(val value: String) {
            Share("share"),
            ShareCard("share card"),
            ShowMain("show main"),
            SeasonPicker("season picker"),
            RelatedRecipesModule("related recipes module"),
            Back("back")
        }

        /**
         * Playlist here has the same four values as PlaylistDetails.PageData.Playlist, but in a
         * different entry order. Their ordinals therefore do not correspond.
         */
        object PageData {
            enum class Playlist(val value: String) {
                ContentSiteSection("shows"),
                ContentSubSection("playlist"),
                ContentPageType("playlist-details"),
                PageName("fnk:playlist-details:PLACEHOLDER")
            }

            enum class Shows(val value: String) {
                ContentSiteSection("shows"),
                ContentSubSection("shows"),
                ContentPageType(""),
                PageName("fnk:show-details:PLACEHOLDER")
            }
        }

        /**
         * Repeats all three LocURL entries above with identical values and adds OnPageInteraction,
         * so a location and a target can carry the same text.
         */
        enum class TargetURL(val value: String) {
            NativeShareCard("native share card"),
            SeasonPickerScreen("season picker screen"),
            RelatedRecipes("related recipes module"),
            OnPageInteraction("on-page interaction")
        }
    }

    /**
     * Sign-up and account pages. All five PageData enums share the site section "profile".
     */
    object SignUp {
        enum class LinkTitle(val value: String) {
            LogIn("log in"),
            TermsOfUse("terms of use"),
            PrivacyPolicy("privacy policy"),
            Back("back"),
            UserAccountSuccessfullyCreated("user account successfully created - PLACEHOLDER"),
            Email("email"),
            EchoShowSubscribed("subscribed on echo show")
        }

        enum class Module(val value: String) {
            LogIn("log in"),
            Terms("terms"),
            Back("back"),
            Close("close"),
            CreateAccountOptions("create account options"),
            ConflictAccount("conflict account"),
            SuccessfulAcccountCreation("successful account creation")
        }

        object PageData {
            /**
             * Privacy, Reset and Terms have page names with a single segment after "fnk:", unlike
             * the two create-account pages.
             */
            enum class Privacy(val value: String) {
                ContentSiteSection("profile"),
                ContentSubSection("privacy"),
                ContentPageType("privacy"),
                PageName("fnk:privacy policy")
            }

            /**
             * Reset is the only enum in this group without a ContentSubSection entry.
             */
            enum class Reset(val value: String) {
                ContentSiteSection("profile"),
                ContentPageType("echo-show-reset"),
                PageName("fnk:echo-show-reset")
            }

            /**
             * Signup and WithEmail share the page type "create-account". They differ in
             * sub-section ("social" versus "email") and in the parenthesised part of the page
             * name.
             */
            enum class Signup(val value: String) {
                ContentSiteSection("profile"),
                ContentSubSection("social"),
                ContentPageType("create-account"),
                PageName("fnk:create-account:sign up (create an account)")
            }

            enum class Terms(val value: String) {
                ContentSiteSection("profile"),
                ContentSubSection("terms"),
                ContentPageType("terms"),
                PageName("fnk:terms")
            }

            enum class WithEmail(val value: String) {
                ContentSiteSection("profile"),
                ContentSubSection("email"),
                ContentPageType("create-account"),
                PageName("fnk:create-account:sign up (create an account with email)")
            }
        }

        enum class TargetURL(val value: String) {
            OnPageInteraction("on-page interaction")
        }
    }

    /**
     * Shares the "recipeSource|" prefix with the two ContentTag entries, but its second part is
     * fixed text.
     */
    enum class Tags(val value: String) {
        PantryRecipe("recipeSource|pantry-recipe"),
    }

    /**
     * Top-level link targets. Most are page names starting with "fnk:", and the rest are on-screen
     * phrases. Several equal entries in LocURL or PageName, e.g. SaveWebRecipe, MyMealPlan and
     * AddRecipeFromSaves.
     */
    enum class TargetURL(val value: String) {
        None(""),
        OnPageInteraction("on-page interaction"),
        NativeShareCard("native share card"),
        NewBoardNameDialogueBox("new board name dialogue box"),
        ReadReviewModule("read review module"),
        SaveWebRecipe("fnk:landing:save recipe from web"),
        /**
         * Same string as PurchasePages.PageData.UpSell.PageName and as
         * IngredientSearch.ActionLinkData.UnlockPremiumAction.targetURL.
         */
        SaveWebUpsell("fnk:upsell:upsell"),
        ImportedMealPlanRecipe("fnk:meal-plan:imported-recipe"),
        /**
         * Equal to LocURL.MyMealPlanAddToMP. It differs from PageName.AddToMealPlanDrawer only by
         * that entry's "-drawer" suffix.
         */
        AddToMealPlan("fnk:my-meal-plan:add-to-meal-plan"),
        MyMealPlan("fnk:meal-plan:my-meal-plan"),
        SavesDrawer("fnk:saves:saves - saves drawer"),
        PersonalMealPlanRecipe("fnk:meal-plan:fn-user-recipe"),
        DietPreference("fnk:diet and allergy:diet"),
        AllergyPreference("fnk:diet and allergy:allergy"),
        /**
         * Uses the space spelling "on page interaction", while OnPageInteraction in this same enum
         * uses the hyphen. Both strings are therefore present in one enum.
         */
        DietAndAllergyPreferenceOnPageInteraction("on page interaction"),
        AddRecipeFromSaves("fnk:meal-plan:add-recipe-from-saves"),
    }

    /**
     * LinkData.Topics has a single entry named LinkTitle, following the entry-name-as-key layout
     * of the PageData enums.
     */
    object TopicsDetails {
        object LinkData {
            enum class Topics(val value: String) {
                LinkTitle("select topic")
            }
        }

        object PageData {
            enum class Topics(val value: String) {
                ContentSiteSection("topic"),
                ContentPageType("topic-details"),
                ContentSubSection(""),
                /**
                 * Topics has two sub-section entries, ContentSubSection and
                 * ContentSubSectionFilter ("filter view"), in the same way that LandingPage
                 * TopPicks has two site sections.
                 */
                ContentSubSectionFilter("filter view"),
                PageName("fnk:topic-details:PLACEHOLDER")
            }
        }
    }

    object UpNextClass {
        enum class LinkTitle(val value: String) {
            NextUp("next up"),
            TrendingClasses("trending classes"),
            CloseButton("close button")
        }

        enum class Module(val value: String) {
            Close("close")
        }

        /**
         * Live and OnDemand differ only in ContentSubSection. Their page type "up-next" and their
         * page-name strings are identical.
         */
        object PageData {
            enum class Live(val value: String) {
                ContentSiteSection("classes"),
                ContentSubSection("live"),
                ContentPageType("up-next"),
                PageName("fnk:up-next:PLACEHOLDER")
            }

            enum class OnDemand(val value: String) {
                ContentSiteSection("classes"),
                ContentSubSection("on-demand"),
                ContentPageType("up-next"),
                PageName("fnk:up-next:PLACEHOLDER")
            }
        }
    }

    /**
     * EventAction and EventObject values are capitalised, while Type and Source are lower case.
     * Type's four entries repeat four of EventObject's names (Course, Episode, Recipe, Class) in
     * lower case.
     */
    object UserIq {
        enum class EventAction(val value: String) {
            Started("Started"),
            Finished("Finished"),
            Resumed("Resumed"),
            Paused("Paused"),
            Progressed("Progressed"),
            Viewed("Viewed"),
            Requested("Requested"),
            Succeeded("Succeeded"),
            Failed("Failed"),
            Triggered("Triggered")
        }


        enum class EventObject(@get:JvmName("keyValue") val value: String) {
            App("App"),
            Recipe("Recipe"),
            Class("Class"),
            Episode("Episode"),
            Course("Course"),
            Video("Video"),
            Reminder("Reminder"),
            Iap("Iap"),
            FNKSubscription("FnkSubscription");

            /**
             * Returns the same string as value. It exists alongside the renamed getter, so Java
             * and Kotlin callers both reach the text through getValue().
             */
            fun getValue(): String = value
        }

        /**
         * Uses the same keyValue/getValue accessor pair as EventObject, for the same JVM clash.
         */
        enum class Type(@get:JvmName("keyValue") val value: String) {
            Course("course"),
            Episode("episode"),
            Recipe("recipe"),
            Class("class");

            fun getValue(): String = value
        }

        /**
         * Uses the same accessor pair as EventObject and Type.
         */
        enum class Source(@get:JvmName("keyValue") val value: String) {
            Teach("teach"),
            Aem("aem");

            fun getValue(): String = value
        }
    }

    /**
     * Event names, field keys and a login type. The entry names here are in upper snake case,
     * unlike the rest of the file.
     */
    object Events {
        enum class Name(val value: String) {
            APP_LAUNCH("App Launch"),
            CHEF_PAGE_VISIT("Chef Page Visit"),
            CHOOSE_PLAN_PAGE_TAP("Choose Plan Page Tap"),
            CHOOSE_PLAN_PAGE_VIEW("Choose Plan Page View"),
            DISPLAY_AD_VIEW("Display Ad View"),
            EPISODE_PLAYLIST_PAGE_VIEW("Episode Playlist Page View"),
            LOGGED_IN("Logged In"),
            LOGGED_OUT("Logged Out"),
            ON_DEMAND_PAGE_VIEW("On-Demand Class Detail Page View"),
            LIVE_CLASS_PAGE_VIEW("Live Class Detail Page View"),
            RECIPE_PAGE_VIEW("Recipe Page View"),
            RECIPE_SAVE("Recipe Save"),
            SAVES_VISIT("Saves Visit"),
            SET_REMINDER_KEY("Set Reminder"),
            SHOW_DETAIL_PAGE_VIEW("Show Detail Page View"),
            SIGNED_UP("Signed Up"),
            UPSELL_PAGE_VIEW("Upsell Page View"),
            VIDEO_VIEW("Video View"),
            WATCHES_EPISODE("Watches Episode"),
        }

        /**
         * Keys mix title-case phrases with spaces ("Chef Name", "Login Type") and camel case
         * ("classID", "moduleName"). The exact spelling and case is what is sent.
         */
        enum class Fields(val value: String) {
            CHEF_NAME("Chef Name"),
            CLASS_ID_KEY("classID"),
            CLASS_NAME_KEY("className"),
            CONTENT_CLASS_TITLE_KEY("contentClassTitle"),
            CONTENT_CLASS_TALENT_KEY("talentName"),
            CONTENT_CLASS_DURATION_KEY("contentClassDuration"),
            CONTENT_CLASS_DIFFICULTY_KEY("contentDifficulty"),
            CONTENT_CLASS_RATING_KEY("contentRatingsScore"),
            CONTENT_CLASS_ACCESS_TYPE_KEY("contentAccessType"),
            CLICK_TYPE("click type"),
            EPISODE_NAME("Episode Name"),
            /**
             * LOGGED_IN has the same value as Name.LOGGED_IN.
             */
            LOGGED_IN("Logged In"),
            LOGIN_TYPE("Login Type"),
            PLAY_LIST_NAME("Play List Name"),
            RECIPE_NAME("Recipe Name"),
            SHOW_NAME("Show Name"),
            /**
             * moduleName, linkTitle, linkPosition and targetURL match the property names of
             * IngredientSearch.ActionLinkData. That enum calls its location locationUrl, while
             * this key is "locURL".
             */
            MODULE_NAME("moduleName"),
            LINK_TITLE("linkTitle"),
            LINK_POSITION("linkPosition"),
            LOC_URL("locURL"),
            TARGET_URL("targetURL")
        }

        enum class LoginType(val value: String) {
            EMAIL("email")
        }
    }

    /**
     * App-wide module names, and the values repeat. SavesViewAll and ViewAll both send "view all",
     * and MealPlan ("meal-plan") and MealPlanNoDash ("meal plan") differ only by the dash.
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
        SavesCollection("saves-collections"),
        SavesVideos("saves-videos"),
        SavesRecipes("saves-recipes"),
        SavesClasses("saves-classes"),
        SavesBoards("saves-boards"),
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
        MealPlan("meal-plan"),
        MealPlanNoDash("meal plan"),
        Password("password"),
        LoginOptions("log in options"),
        SignUp("sign up"),

        PersonalRecipeImport("personal recipe import"),
        PersonalRecipePaste("personal recipe paste"),
        PersonalRecipeCard("personal recipe"),

        ImportedRecipe("imported recipe"),
        ImportRecipeDrawer("import recipe drawer"),

        ImportedRecipePaste("imported recipe paste"),
        ImportedRecipeCard("imported recipe card"),
        ImportRecipeCard("import recipe card"),

        UniversalRecipeTemplate("universal recipe template"),
        EditRecipe("edit recipe"),

        MealPlanSnackBar("meal-plan-snackbar"),
        UniversalSaves("universal saves"),
        UniversalSavesIngressCard("universal saves ingress card"),
        ConfirmationSnackbar("confirmation snackbar"),
        ExternalRecipeDrawer("meal-plan-external-recipe-drawer"),

        DietPreferences("diet preferences"),
        AllergyPreferences("allergy preferences"),
        NextUpClass("next up class"),
        /**
         * The value "recommended for you" does not echo the entry name. Searching the code for the
         * entry name finds its uses, while searching for the text may not.
         */
        UtilityCard("recommended for you"),

        IngredientSearchFeatured("ingredient search - featured"),
        IngredientSearchStandard("ingredient search - standard"),
        RecentIngredients("recent ingredients"),
        TrendingIngredients("trending ingredients"),
        SuggestedIngredients("suggested ingredients"),

        /**
         * "on tv" is the same phrase as the "fnk:on tv:" prefix of the LinearSearch entries in
         * LocURL.
         */
        LinearSearch("on tv"),
        Shop("shop"),
        ;

        companion object {
            /**
             * Lists every entry in declaration order, matching ModuleName.values(). A new module
             * name must be added both to the enum and to this list.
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

    /**
     * Top-level page types. All values use dashes rather than spaces except LogIn ("log in").
     * OnBoarding and OnBoardingABTest differ only by OnBoarding's extra suffix.
     */
    enum class ContentPageType(val value: String) {
        HowTo("how-to-video-details"),
        CookAlong("cookalong"),
        Classes("classes-on-demand-details"),
        ClassesLive("classes-live-details"),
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
        LogIn("log in"),
        PasteFromWebDialog("paste-from-web-dialogue"),
        /**
         * RecipeDetail ("recipe-detail") and RecipeDetails ("recipe-details") differ by one
         * letter. Only the second equals RecipeDetails.PageData.Single.ContentPageType.
         */
        RecipeDetail("recipe-detail"),
        RecipeDetails("recipe-details"),
        ExternalRecipeDrawer("external-recipe-drawer"),
        AddRecipesFromSavesOverlay("add-recipe-from-saves-overlay"),
        EditRecipeDetail("edit-recipe-detail"),
        /**
         * Same string as MealPlanning.PageData.ContentPageType.MealPlanBrowse and
         * MealPlanning.PageData.ContentSubSection.MealPlanBrowse.
         */
        MealPlanBrowse("meal-plan-browse"),
        SearchByIngredientLanding("ingredient-search:search-by-ingredient"),
        IngredientSearchLanding("ingredient-search")
    }

    /**
     * Recipe ("recipe") and Recipes ("recipes") are separate values, and ProfileSettings and
     * UniversalSaves contain spaces.
     */
    enum class ContentSiteSection(val value: String) {
        Videos("videos"),
        Shows("shows"),
        Classes("classes"),
        /**
         * This has the same value as AnalyticsConstants.ContentPageType.ClassesLive.
         */
        ClassesLiveDetails("classes-live-details"),
        OnBoarding("on-boarding"),
        Profile("profile"),
        Recipe("recipe"),
        Recipes("recipes"),
        Search("search"),
        Saves("saves"),
        MealPlan("meal-plan"),
        ProfileSettings("profile settings"),
        UniversalSaves("universal saves")
    }

    /**
     * TopResults' "top-results" equals Search.PageData.TopResults.ContentSubSection.
     * DietAndAllergy's "diet and allergy" is the same phrase as the section of the "fnk:diet and
     * allergy:" page names.
     */
    enum class ContentSubSection(val value: String) {
        None(""),
        OnDemand("on-demand"),
        Course("course"),
        Boards("boards"),
        Episodes("episodes"),
        Classes("classes"),
        Recipes("recipes"),
        ViewAll("view all"),
        Shows("shows"),
        TopResults("top-results"),
        Videos("videos"),
        Collections("collections"),
        Personal("personal"),
        DietAndAllergy("diet and allergy"),
        MiniPage("mini page")
    }

    /**
     * Values are camel case, and PageTitle's value is "pageName", not "pageTitle", so the reported
     * key follows the value.
     */
    enum class NewRelicEvent(val value: String) {
        PageTime("pageTime"),
        PageTitle("pageName"),
        CachedStatus("cached");

        companion object {

            fun allConstants(): Array<NewRelicEvent> {
                return arrayOf(
                    PageTime,
                    PageTitle,
                    CachedStatus
                )
            }

        }
    }

    /**
     * Values are snake case ("ingredient_selection"), unlike the camel-case NewRelicEvent values
     * above.
     */
    enum class NewRelicSearchEvent(val value:  String) {
        SearchPageTitle("search"),
        IngredientSelectionPageTitle("ingredient_selection"),
        IngredientSearchPageTitle("ingredient_search");

        companion object {
            fun allConstants(): Array<NewRelicSearchEvent> {
                return arrayOf(
                    SearchPageTitle,
                    IngredientSelectionPageTitle,
                    IngredientSearchPageTitle,
                )
            }
        }
    }

    /**
     * Values are Pascal case and each ends in "Page", e.g. "ClassDetailOnDemandPage".
     */
    enum class NewRelicSublandingEvent(val value: String) {
        RecipeDetailPageTitle("RecipeDetailPage"),
        ClassSchedulePageTitle("ClassSchedulePage"),
        ClassDetailPageODTitle("ClassDetailOnDemandPage"),
        ClassDetailPageLiveTitle("ClassDetailLivePage"),
        TopicListPageTitle("TopicListPage");

        companion object {
            fun allConstants(): Array<NewRelicSublandingEvent> {
                return arrayOf(
                    RecipeDetailPageTitle,
                    ClassSchedulePageTitle,
                    ClassDetailPageODTitle,
                    ClassDetailPageLiveTitle,
                    TopicListPageTitle
                )
            }
        }
    }

    /**
     * Page names are colon-separated and start with "fnk:", then a section and a page; PlayerRecipe
     * and CreateReview carry an extra segment. Values are not unique: ProfileLanding and Profile both
     * send "fnk:landing:profile landing", and OnBoardingExperiencesAB matches
     * AnalyticsConstants.Onboarding.PageData.SinglePageOnboarding.PageName, so a lookup by value returns the first match.
     */
    enum class PageName(val value: String) {
        CookAlong("fnk:cookalong:PLACEHOLDER"),
        AddSaveDialogue("fnk:landing:saves - add to board dialogue"),
        /**
         * The onboarding section carries a step number, from "on-boarding-1" to "on-boarding-5".
         * Both welcome pages are step 1.
         */
        OnBoardingWelcomeNew("fnk:on-boarding-1:welcome new"),
        OnBoardingWelcomeExisting("fnk:on-boarding-1:welcome existing"),
        OnBoardingTakeAClass("fnk:on-boarding-2:take a class"),
        OnBoardingFindARecipe("fnk:on-boarding-3:find a recipe"),
        OnBoardingWatchShows("fnk:on-boarding-4:watch shows"),
        OnBoardingAnytimeAnywhere("fnk:on-boarding-5:anytime anywhere"),
        OnBoardingExperiencesAB("fnk:on-boarding-single-page:welcome new"),
        Saves("fnk:saves:saves - PLACEHOLDER"),
        /**
         * Two families of saves pages exist, "fnk:saves:saves - …" and "fnk:landing:saves - …",
         * for recipes, classes, videos, boards and view all. Only the fnk:saves family also has
         * "all boards". SavesLandingRecipes equals LocURL.SavesLandingRecipes.
         */
        SavesRecipes("fnk:saves:saves - recipes"),
        SavesClasses("fnk:saves:saves - classes"),
        SavesVideos("fnk:saves:saves - videos"),
        SavesAllBoards("fnk:saves:saves - all boards"),
        SavesBoards("fnk:saves:saves - boards"),
        SavesViewAll("fnk:saves:saves - view all"),
        /**
         * The section "sxs-steps-page" equals ContentPageType.StepByStep.
         */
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
        /**
         * RecipesSearchResult, ClassesSearchResult, ShowsSearchResult and TopResultsSearchResult
         * equal the PageName entries of the same pages in AnalyticsConstants.Search.PageData.
         */
        ClassesSearchResult("fnk:search-results:classes"),
        ClassesLiveDetails("fnk:classes-live-details:PLACEHOLDER"),
        TopResultsSearchResult("fnk:search-results:top results"),
        EpisodesSearchResult("fnk:search-results:episodes"),
        RecipesSearchResult("fnk:search-results:recipes"),
        ShowsSearchResult("fnk:search-results:shows"),
        HowToResult("fnk:search-results:how tos"),
        Settings("fnk:landing:profile settings"),
        Profile("fnk:landing:profile landing"),
        Player("fnk:player:PLACEHOLDER"),
        PlayerRecipe("fnk:player:recipe player:PLACEHOLDER"),
        HowTo("fnk:how-to-video-details:PLACEHOLDER"),
        ReviewConfirmation("fnk:review-confirmation:PLACEHOLDER"),
        ReadReview("fnk:read-review:PLACEHOLDER"),
        CreateReview("fnk:create-review:create recipe review:PLACEHOLDER"),
        LogIn("fnk:log in:log in page"),
        ForgotPassword("fnk:profile:forgot password"),

        ImportNewRecipe("fnk:landing:import new recipe"),
        PersonalRecipeDetail("fnk:recipe-details:personal-recipe"),
        ImportedRecipeDetail("fnk:recipe-details:imported-recipe"),
        UniversalRecipeTemplate("fnk:landing:universal recipe template"),
        /**
         * Differs from TargetURL.AddToMealPlan and LocURL.MyMealPlanAddToMP only by the trailing
         * "-drawer".
         */
        AddToMealPlanDrawer("fnk:my-meal-plan:add-to-meal-plan-drawer"),
        /**
         * Equal to LocURL.PasteFromWebMealPlan.
         */
        PasteFromWeb("fnk:my-meal-plan:paste-recipe-from-web"),

        DietPreference("fnk:diet and allergy:diet"),
        AllergyPreference("fnk:diet and allergy:allergy"),

        ImportedMealPlanRecipe("fnk:meal-plan:imported-recipe"),
        MealPLanEditImportedRecipe("fnk:meal-plan:edit-imported-recipe"),
        /**
         * Equal to LocURL.FNUserRecipe and TargetURL.PersonalMealPlanRecipe.
         */
        PersonalMealPlanRecipe("fnk:meal-plan:fn-user-recipe"),
        PersonalMealPlanRecipeEdit("fnk:meal-plan:edit-fn-user-recipe"),
        AddRecipeFromSaves("fnk:meal-plan:add-recipe-from-saves")
        ;

        companion object {
            /**
             * Lists every entry in declaration order, matching PageName.values(), duplicate
             * strings included.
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

    /**
     * Module.Close sends "back", not "close", so by its text it matches ModuleName.Back rather
     * than ModuleName.Close.
     */
    object AllShows {
        enum class Module(val value: String) {
            Close("back"),
            AllShow("all shows"),
            LetterFilters("letter filters")
        }

        enum class Title(val value: String) {
            BackButton("back button"),
            ShowCard("show card"),
            /**
             * The value ends with a colon, as do Search.LinkTitle.SuggestedFilters and
             * ClassDetails.TargetURL.SwipeRecipe. Any text joined after these follows the colon
             * directly.
             */
            TapLetter("tap letter:")
        }

        object PageData {
            enum class Shows(val value: String) {
                ContentSiteSection("shows"),
                ContentPageType("all-shows"),
                PageName("fnk:all-shows:all shows"),
            }
        }
    }

    /**
     * Class details, live lobby, live watch and schedule pages. Inside this object the unqualified
     * names Action, LinkTitle, LocURL, Module, PageName and TargetURL resolve to the nested enums
     * rather than to the top-level ones.
     */
    object ClassDetails {
        enum class Action(val value: String) {
            ExpandIngredientList("expand ingredient list"),
            CollapseIngredientList("collapse ingredient list"),
            SetReminder("set reminder"),
            PageViewRecipeTile("page view - recipe tile"),
            EnterQAText("enter q&a text"),
            /**
             * The only value in ClassDetails that starts with a capital letter. The matching
             * LinkTitle.ActivateTextEntry is all lower case.
             */
            ActivateQATextEntry("Activate q&a text entry"),
            /**
             * SaveRecipe and UnSaveRecipe have the same values as the same-named
             * AnalyticsConstants.ClassDetails.LinkTitle entries.
             */
            SaveRecipe("save recipe"),
            UnSaveRecipe("unsave recipe")
        }

        enum class LinkTitle(val value: String) {
            SeeMore("see more"),
            SeeLess("see less"),
            /**
             * SetReminder has the same value as AnalyticsConstants.ClassDetails.Action.SetReminder.
             */
            SetReminder("set reminder"),
            PlayIcon("play icon"),
            RelatedRecipe("related recipe"),
            RelatedHowTo("related how to"),
            ShareIcon("share icon"),
            ClickToShare("click to share"),
            TalentIcon("talent icon"),
            ShareRecipeIngredients("share recipe ingredients"),
            SaveRecipe("save recipe"),
            UnSaveRecipe("unsave recipe"),
            /**
             * Each Lobby entry here pairs with the same-named entry in
             * AnalyticsConstants.ClassDetails.PageName.
             */
            LobbyAheadTips("live class lobby do ahead/tips"),
            LobbyIngredients("live class lobby ingredients"),
            LobbyTools("live class lobby tools you will need"),
            LobbyOverview("live class lobby overview"),
            LiveClassLobbyExit("live class lobby exit"),
            LiveClassLobbyRecipes("live class lobby recipes"),
            WatchLiveClassExit("watch live class exit"),
            WatchLiveClassQA("watch live class q&a"),
            WatchLiveClassRecipe("watch live class recipe"),
            ChangeToLandscape("change to landscape"),
            ChangeToPortrait("change to portrait"),
            CloseQandADrawer("close q&a drawer"),
            CloseRecipeDrawer("close recipe drawer"),
            /**
             * LoadRecipeTile's value matches AnalyticsConstants.ClassDetails.Module.LiveClassRecipeTiles,
             * not its own name.
             */
            LoadRecipeTile("live class recipe tiles"),
            EnterText("enter text"),
            ActivateTextEntry("activate text entry"),
            AddClassToMealPlan("add class to meal plan"),
            ViewMealPlan("view meal plan");
        }

        /**
         * Both values also appear as same-named entries in AnalyticsConstants.ClassDetails.TargetURL.
         */
        enum class LocURL(val value: String) {
            IngredientsListModule("ingredients list module"),
            NativeShareCard("native share card")
        }

        enum class Module(val value: String) {
            Ingredients("ingredients"),
            Reminder("reminder"),
            VideoThumbnail("video thumbnail"),
            Talent("talent"),
            LiveClass("live class"),
            Share("share"),
            ShareCard("share card"),
            PostClassReview("post class review"),
            PlayerOrientation("player orientation"),
            LobbyTiles("live class lobby tiles"),
            LiveClassLobby("live class lobby"),
            WatchLiveClass("watch live class"),
            Player("player"),
            /**
             * LiveClassQandA above and LiveClassQuestions below both hold "live class q&a", so the
             * two modules report identical text.
             */
            LiveClassQandA("live class q&a"),
            LiveClassRecipe("live class recipe"),
            LiveClassRecipeTiles("live class recipe tiles"),
            SavesDialogue("saves dialogue"),
            LiveClassQuestions("live class q&a"),
            ClassDetailsOnDemand("class details on demand"),
            ClassDetailsLive("class details live"),
            ClassDetailsPreviouslyLive("class details previously live");
        }

        /**
         * Every value starts with "fnk:lobby:", matching
         * AnalyticsConstants.ClassDetails.PageData.Lobby.ContentPageType.
         */
        enum class PageName(val value: String) {
            LobbyLoad("fnk:lobby:PLACEHOLDER"),
            LobbyAheadTips("fnk:lobby:do ahead/tip:PLACEHOLDER"),
            LobbyIngredients("fnk:lobby:ingredients:PLACEHOLDER"),
            LobbyTools("fnk:lobby:tools you will need:PLACEHOLDER"),
            LobbyOverview("fnk:lobby:overview/lobby:PLACEHOLDER"),
        }

        /**
         * OnPageInteraction (hyphen) and OnPageInteractionNoDash (space) give both spellings in
         * one enum. The entry chosen decides which is sent.
         */
        enum class TargetURL(val value: String) {
            OnPageInteraction("on-page interaction"),
            OnPageInteractionNoDash("on page interaction"),
            IngredientsListModule("ingredients list module"),
            NativeShareCard("native share card"),
            /**
             * Ends with a colon after "fnk:recipe:recipe". PageData.Recipes.PageName also starts
             * with "fnk:recipe:".
             */
            SwipeRecipe("fnk:recipe:recipe:"),
        }

        object PageData {
            enum class Live(val value: String) {
                ContentSiteSection("classes"),
                ContentSubSection("live"),
                /**
                 * ContentPageType equals AnalyticsConstants.ContentPageType.ClassesLive and
                 * AnalyticsConstants.ContentSiteSection.ClassesLiveDetails.
                 */
                ContentPageType("classes-live-details"),
                PageName("fnk:classes-live-details:PLACEHOLDER"),
            }

            /**
             * There is no PageName entry; lobby page names live in AnalyticsConstants.ClassDetails.PageName.
             */
            enum class Lobby(val value: String) {
                ContentSiteSection("classes"),
                ContentSubSection("live"),
                ContentPageType("lobby"),
            }

            /**
             * Questions, Recipes and Watch share the site section "classes" and the sub-section
             * "live". They differ in page type and in the section of the page name.
             */
            enum class Questions(val value: String) {
                ContentSiteSection("classes"),
                ContentSubSection("live"),
                ContentPageType("q&a"),
                PageName("fnk:q&a:PLACEHOLDER")
            }

            enum class Recipes(val value: String) {
                ContentSiteSection("classes"),
                ContentSubSection("live"),
                ContentPageType("recipes"),
                PageName("fnk:recipe:PLACEHOLDER")
            }

            /**
             * Unlike the live-class pages, Schedule has no sub-section, and its page name is the
             * fixed text "fnk:schedule:classes schedule".
             */
            enum class Schedule(val value: String) {
                ContentSiteSection("classes"),
                ContentPageType("schedule"),
                PageName("fnk:schedule:classes schedule")
            }

            enum class Watch(val value: String) {
                ContentSiteSection("classes"),
                ContentSubSection("live"),
                ContentPageType("watch"),
                PageName("fnk:watch:PLACEHOLDER")
            }
        }
    }

    /**
     * LinkTitle values are short labels such as "list" and "plan", unlike "shopping list" and
     * "meal plan" in AnalyticsConstants.LinkTitle. Module.BottomNavigation's "bottom nav" equals
     * ModuleName.BottomNav.
     */
    object Navigation {
        object LinkData {
            enum class LinkTitle(val value: String) {
                Saves("saves icon"),
                Search("search"),
                ShoppingList("list"),
                MealPlan("plan"),
                Explore("explore");

                companion object {
                    fun allConstants(): Array<LinkTitle> {
                        return arrayOf(
                            Saves,
                            Search,
                            ShoppingList,
                            MealPlan,
                            Explore
                        )
                    }
                }
            }

            enum class Module(val value: String) {
                BottomNavigation("bottom nav");

                companion object {
                    fun allConstants(): Array<Module> {
                        return arrayOf(
                            BottomNavigation
                        )
                    }
                }
            }
        }
    }

    /**
     * Action values say "nutritional info module", while RecipeDetails uses "nutritional info
     * modal" in its LocURL, Module and TargetURL.
     */
    object NutritionData {
        enum class Action(val value: String) {
            ExpandInfoModule("expand nutritional info module"),
            CollapseInfoModule("collapse nutritional info module");

            companion object {
                fun allConstants(): Array<Action> {
                    return arrayOf(
                        ExpandInfoModule,
                        CollapseInfoModule
                    )
                }
            }
        }

        /**
         * Link titles for the module whose actions are in AnalyticsConstants.NutritionData.Action, worded as view and close.
         */
        enum class LinkTitle(val value: String) {
            ViewInfo("view nutritional info"),
            CloseInfo("close nutritional info\"");

            companion object {
                fun allConstants(): Array<LinkTitle> {
                    return arrayOf(
                        ViewInfo,
                        CloseInfo
                    )
                }
            }
        }
    }

    /**
     * LinkTitle.GetStarted equals the app-wide LinkTitle.GetStartedCreateAccountRedirect.
     */
    object Onboarding {
        enum class LinkTitle(val value: String) {
            GetStarted("get started-create account redirect"),

            SignIn("sign in redirect"),

            WatchClass("watch class"),

            WatchStepByStep("watch sxs"),

            ViewMealPlan("view meal plan"),

            ViewRecipe("view recipe"),

            WatchEpisode("watch episode");

            companion object {
                fun allConstants(): Array<LinkTitle> {
                    return arrayOf(
                        GetStarted,
                        SignIn,
                        WatchClass,
                        WatchStepByStep,
                        ViewMealPlan,
                        ViewRecipe,
                        WatchEpisode
                    )
                }
            }
        }

        enum class Module(val value: String) {
            SinglePage("onboarding:single page long scroll test");

            companion object {
                fun allConstants(): Array<Module> {
                    return arrayOf(
                        SinglePage
                    )
                }
            }
        }

        object PageData {
            /**
             * The suppression only affects lint output and has no run-time effect.
             */
            @Suppress("EnumEntryName")
            enum class SinglePageOnboarding(val value: String) {
                PageName("fnk:on-boarding-single-page:welcome new"),
                ;

                companion object {
                    fun allConstants(): Array<SinglePageOnboarding> {
                        return arrayOf(
                            PageName
                        )
                    }
                }
            }
        }
    }

    object PlaylistDetails {
        object PageData {
            @Suppress("EnumEntryName")
            enum class Playlist(val value: String) {
                ContentSiteSection("shows"),
                ContentPageType("playlist-details"),
                ContentSubSection("playlist"),
                PageName("fnk:playlist-details:PLACEHOLDER"),
                ;

                companion object {
                    /**
                     * Returns the four entries in declaration order, which differs from the entry
                     * order of ShowsDetails.PageData.Playlist even though the values match.
                     */
                    fun allConstants(): Array<Playlist> {
                        return arrayOf(
                            ContentSiteSection,
                            ContentPageType,
                            ContentSubSection,
                            PageName
                        )
                    }
                }
            }
        }
    }

    /**
     * Recipe detail analytics, in three PageData pages: single recipe, substitutions and
     * ingredient peek. Only Action, LinkTitle and LocURL have allConstants(), while Module and
     * TargetURL do not.
     */
    object RecipeDetails {
        /**
         * Several strings repeat in AnalyticsConstants.RecipeDetails.LinkTitle, such as "save recipe", "add notes" and "save
         * recipe - login redirect", so the same text can arrive as an action and as a link title.
         */
        enum class Action(val value: String) {
            SaveRecipe("save recipe"),
            PageLoad("page load"),
            ShareFromNativeCard("share from native share card"),
            ClickShareIcon("click share icon"),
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
                fun allConstants(): Array<Action> {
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

        enum class LinkTitle(val value: String) {
            SaveRecipe("save recipe"),
            SaveRecipeWithSignUp("save recipe - create account redirect"),
            SaveRecipeWithLogin("save recipe - login redirect"),
            UnsaveRecipe("unsave recipe"),
            PlayIcon("play icon"),
            SeeReviews("see #x reviews"),
            TalentIcon("talent icon"),
            ShareIngredients("share recipe ingredients"),
            /**
             * Written "save recipe-logged out", with no spaces around the dash, unlike "save
             * recipe - login redirect" above. The exact string is what is sent.
             */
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
            RelatedRecipeCard("related recipes card"),
            RelatedClassesCard("related classes card"),
            HelpMeCookThis("help me cook this"),
            AddToMealPlan("add to meal plan"),
            RemoveFromMealPlan("remove from meal plan"),
            MyMealPlan("view meal plan - recipe details"),
            Substitutions("substitutions"),
            DismissSubstitutions("dismiss substitutions"),
            TryItFree("try it free"),
            ViewIngredientPeek("view ingredient peek"),
            Upsell("upsell");


            companion object {
                fun allConstants(): Array<LinkTitle> {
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

        enum class LocURL(val value: String) {
            NotesModule("notes module"),
            DirectionsModule("directions module"),
            NativeShareCard("native share card"),
            /**
             * The value is "nutritional info modal". Module and TargetURL below hold the same
             * string under the same entry name.
             */
            NutritionalInfoModel("nutritional info modal");

            companion object {
                fun allConstants(): Array<LocURL> {
                    return arrayOf(
                        NotesModule,
                        DirectionsModule,
                        NativeShareCard,
                        NutritionalInfoModel
                    )
                }
            }
        }

        enum class Module(val value: String)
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

        enum class TargetURL(val value: String)
        {
            NativeShareCard("native share card"),
            /**
             * Same string as PageName.AddSaveDialogue, so a save tap's target names the
             * add-to-board dialogue page.
             */
            SaveRecipe("fnk:landing:saves - add to board dialogue"),
            OnPageInteraction("on-page interaction"),
            DirectionsModule("directions module"),
            NotesModule("notes module"),
            NutritionalInfoModel("nutritional info modal")
        }

        /**
         * Single and Substitutions share the site section "recipes" and the page type
         * "recipe-details". IngredientPeek differs in every field, and its PageName has
         * "ingredient-peek" as the last segment rather than the second.
         */
        object PageData {
            enum class IngredientPeek(val value: String)
            {
                ContentSiteSection("ingredients"),
                ContentSubSection(""),
                ContentPageType("ingredient peek"),
                PageName("fnk:PLACEHOLDER:ingredient-peek")
            }

            enum class Single(val value: String)
            {
                ContentSiteSection("recipes"),
                ContentSubSection(""),
                ContentPageType("recipe-details"),
                PageName("fnk:recipe-details:PLACEHOLDER")
            }

            enum class Substitutions(val value: String)
            {
                ContentSiteSection("recipes"),
                ContentSubSection("substitutions"),
                ContentPageType("recipe-details"),
                PageName("fnk:recipe-substitutions:PLACEHOLDER")
            }
        }
    }

    /**
     * Review's Module.PostClassReview equals ClassDetails.Module.PostClassReview, and
     * Module.RecipeReview equals ModuleName.RecipeReview.
     */
    object Review {
        enum class Action(val value: String)
        {
            SubmitReview("submit review")
        }

        enum class LinkTitle(val value: String)
        {
            Submit("submit"),
            CloseButton("close button")
        }

        enum class Module(val value: String)
        {
            RecipeReview("recipe review"),
            Close("close"),
            PostClassReview("post class review")
        }

        enum class TargetURL(val value: String)
        {
            OnPageInteraction("on-page interaction")
        }

        object PageData {
            /**
             * Live and OnDemand differ only in sub-section. They share the page type
             * "create-review" and an identical page-name string.
             */
            object Class {
                enum class Live(val value: String)
                {
                    ContentSiteSection("classes"),
                    ContentSubSection("live"),
                    ContentPageType("create-review"),
                    PageName("fnk:create-review:PLACEHOLDER")
                }

                enum class OnDemand(val value: String)
                {
                    ContentSiteSection("classes"),
                    ContentSubSection("on-demand"),
                    ContentPageType("create-review"),
                    PageName("fnk:create-review:PLACEHOLDER")
                }
            }
        }
    }

    /**
     * The subscription screens: the upsell, the plan selection and the purchase confirmation.
     */
    object PurchasePages {
        /**
         * FreeTrial equals ModuleName.FreeTrial, and StartFreeTrial equals the app-wide
         * LinkTitle.StartFreeTrial.
         */
        enum class Module(val value: String) {
            Close("close"),
            NoThanks("no thanks"),
            Subscribe("subscribe"),
            MonthlySubscription("monthly subscription"),
            AnnualSubscription("annual subscription"),
            FreeTrial("free trial"),
            StartFreeTrial("start free trial"),
            ExploreTab("explore tab"),
            DynamicContinueComponent("dynamic continue")
        }

        /**
         * All three pages share the site section "upsell" and page names under "fnk:upsell:".
         * SelectPlan's page type "select plan" has a space, while its page name uses "select-plan"
         * with a dash.
         */
        object PageData {
            enum class UpSell(val value: String) {
                ContentSiteSection("upsell"),
                ContentPageType("upsell"),
                PageName("fnk:upsell:upsell")
            }

            enum class SelectPlan(val value: String) {
                ContentSiteSection("upsell"),
                ContentPageType("select plan"),
                PageName("fnk:upsell:select-plan")
            }

            enum class ConfirmationScreen(val value: String) {
                ContentSiteSection("upsell"),
                ContentPageType("confirmation"),
                PageName("fnk:upsell:confirmation")
            }
        }
    }

    /**
     * Action and LinkTitle share "set reminder" and "delete reminder". SetReminder also equals
     * ClassDetails.Action.SetReminder.
     */
    object Schedule {
        enum class Action(val value: String)
        {
            SetReminder("set reminder"),
            DeleteReminder("delete reminder")
        }

        enum class LinkTitle(val value: String)
        {
            Back("back"),
            SetReminder("set reminder"),
            DeleteReminder("delete reminder"),
            ClassCard("class card")
        }

        /**
         * Inside Schedule, the unqualified name ModuleName refers to this nested enum. The
         * top-level one must be written as AnalyticsConstants.ModuleName.
         */
        enum class ModuleName(val value: String)
        {
            Reminder("reminder"),
            Back("back"),
            ScheduleClasses("scheduled classes")
        }

        enum class TargetUrl(val value: String)
        {
            OnPageInteraction("on-page interaction")
        }
    }

    object Search {
        enum class Action(val value: String)
        {
            DeletePreviousTerm("delete previous term"),
            OpenFilters("open filters"),
            CancelFilters("cancel filters"),
            TapSeeMoreCourses("see more courses"),
            TapSeeMoreShows("see more shows"),
            ClickToggle("search results:toggle")
        }

        /**
         * OpenFilters and CancelFilters repeat the values in Search.Action. The last seven values
         * end in ":PLACEHOLDER" after one or two colon-separated words.
         */
        enum class Fields(val value: String)
        {
            TrendingSearchTerms("trending search terms"),
            GlobalHeaderSearch("global header search"),
            SearchTabs("search tabs"),
            Filters("filters"),
            OpenFilters("open filters"),
            FilterOptions("filter options"),
            CancelFilters("cancel filters"),
            ApplyFilters("apply filters"),
            SearchRequery("search-requery:PLACEHOLDER"),
            Search("search:PLACEHOLDER"),
            Refinement("refinement:PLACEHOLDER"),
            RemoveRefinement("remove:refinement:PLACEHOLDER"),
            RefinementTab("refinement:tab:PLACEHOLDER"),
            Dym("dym:PLACEHOLDER"),
            NoResults("no results:PLACEHOLDER")
        }

        /**
         * Most tab and card titles match the app-wide LinkTitle. SuggestedFilters ends with a
         * colon, while Module.SuggestedFilters has none.
         */
        enum class LinkTitle(val value: String)
        {
            SuggestedTerm("suggested term"),
            PreviousTerm("previous term"),
            TrendingTerm("trending term"),
            DeletePreviousTerm("delete previous term"),
            TopResultsTab("top results tab"),
            RecipesTab("recipes tab"),
            ClassesTab("classes tab"),
            ShowsTab("shows tab"),
            MealPlanTab("meal plans tab"),
            SearchIcon("search icon"),
            SeeAllClases("see all classes"),
            SeeAllShows("see all shows"),
            SeeAllMealPlans("see all meal plans"),
            AllShows("all shows"),
            SeeAllRecipes("see all recipes"),
            SeeMoreCourses("see more courses"),
            EpisodeCard("episode card"),
            TapTopic("tap topic"),
            RecipeCard("recipe card"),
            RecipeCollectionCard("recipe collection card"),
            ShowsCard("show card"),
            MealPlanCard("meal plan card"),
            ClassCard("class card"),
            CourseCard("course card"),
            VideoCollectionCard("video collection card"),
            LiveClassCard("live class card"),
            OnDemandClass("on-demand class card"),
            HowToCard("how to card"),
            FullSchedule("full schedule"),
            OpenIngredientSearch("open ingredient search"),
            SuggestedFilters("suggested filters:")
        }

        enum class Module(val value: String)
        {
            SearchLanding("search landing"),
            Search("search"),
            Cancel("cancel"),
            RecipeResultsToggle("recipe search - diet and allergy toggle"),
            TopResultsToggle("top results - diet and allergy toggle"),
            SuggestedFilters("suggested filters")
        }

        enum class TargetURL(val value: String)
        {
            OnPageInteraction("on page interaction")
        }

        /**
         * All five enums have the site section "search" and the page type "search-results".
         * ContentSubSection repeats the page name's last segment, except in TopResults, where the
         * sub-section is "top-results" with a dash and the page name ends in "top results".
         */
        object PageData {
            enum class Classes(val value: String)
            {
                ContentSiteSection("search"),
                ContentSubSection("classes"),
                ContentPageType("search-results"),
                PageName("fnk:search-results:classes")
            }

            enum class MealPlan(val value: String)
            {
                ContentSiteSection("search"),
                ContentSubSection("meal plans"),
                ContentPageType("search-results"),
                PageName("fnk:search-results:meal plans")
            }

            enum class Recipes(val value: String)
            {
                ContentSiteSection("search"),
                ContentSubSection("recipes"),
                ContentPageType("search-results"),
                PageName("fnk:search-results:recipes")
            }

            enum class Shows(val value: String)
            {
                ContentSiteSection("search"),
                ContentSubSection("shows"),
                ContentPageType("search-results"),
                PageName("fnk:search-results:shows")
            }

            enum class TopResults(val value: String)
            {
                ContentSiteSection("search"),
                ContentSubSection("top-results"),
                ContentPageType("search-results"),
                PageName("fnk:search-results:top results")
            }
        }
    }
}
