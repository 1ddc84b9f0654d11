/*
 * Defines a fixed set of analytics actions, each paired with the text label carried in its value
 * property. Most labels are literal strings. The add-to-board and remove-from-board entries get
 * their labels from BoardMessages calls, made once when the enum class is first initialised.
 * Entries are grouped by screen or feature with plain comments, and nothing in the enum checks
 * that labels are unique.
 */
package com.veltavo.fnplus.shared.analytics

/**
 * Turns off the line-length lint rule for the whole enum, so long labels such as the shopping-list
 * suggestion entries can stay on one line.
 */
@Suppress("MaxLineLength")
enum class AnalyticsAction(val value: String) {
    /**
     * Labels are mostly lower case with spaces, but the enum does not enforce this. Some use
     * hyphens, colon-separated prefixes or capital letters, so new entries should copy the exact
     * form of their group.
     */
    PageLoad("page load"),
    ActionField("action"),
    FilterClasses("filter classes"),
    FilterRecipes("filter recipes"),
    FilterShows("filter shows"),
    SeeResults("see results"),
    SaveRecipe("save recipe"),
    SaveCourse("save course"),
    /**
     * The logged-out variants add "-logged out" to the base save label with no space before the
     * hyphen, so they differ from the logged-in label only by that suffix.
     */
    SaveCourseLoggedOut("save course-logged out"),
    UnSaveCourse("unsave course"),
    SaveRecipeCollection("save recipe collection"),
    SaveRecipeCollectionLoggedOut("save recipe collection-logged out"),
    SaveRecipeLoggedOut("save recipe-logged out"),
    SaveHowTo("save how to"),
    SaveHowToLoggedOut("save how to-logged out"),
    SaveOnDemandClass("save on demand class"),
    SaveOnDemandClassLoggedOut("save on demand class-logged out"),
    UnSaveOnDemandClass("unsave on demand class"),
    SaveLiveClass("save live class"),
    SaveLiveClassLoggedOut("save live class-logged out"),
    UnSaveLiveClass("show save dialogue - live class"), // show save dialogue - live class
    PrintPersonalRecipe("print personal recipe"),
    DeletePersonalRecipe("delete personal recipe"),
    PrintImportedRecipe("print-imported-recipe"),
    DeleteImportedRecipe("delete-imported-recipe"),
    UnSaveRecipe("unsave recipe"),
    UnSaveRecipeCollection("unsave recipe collection"),
    SubmitReview("submit review"),
    TapLetterFiltering("tap letter filtering"),
    TapScene("tap scene"),
    SetReminder("set reminder"),
    /**
     * The save-dialogue labels share the prefix "show save dialogue - " followed by the content
     * type. The spaces around the hyphen are part of the text.
     */
    ShowSaveDialogueRecipe("show save dialogue - recipe"),
    ShowSaveDialogueRecipeCollection("show save dialogue - recipe collection"),
    /**
     * ShareRecipe further down has this same "click share icon" value, so the two constants
     * produce identical text.
     */
    ClickShareIcon("click share icon"),
    ShareFromNativeShareCard("share from native share card"),
    VideoPlayerOrientationChange("video player orientation change"),
    ExpandRelatedRecipesModule("expand related recipes module"),
    CollapseRelatedRecipesModule("collapse related recipes module"),
    ClickShopIngredients("click shop ingredients"),
    LinkAccount("link account"),

    /*SaveDialogue events*/
    //common
    TapCancel("tap cancel"),
    TapDone("tap done"),
    TapNewBoard("tap new board"),
    TapClose("tap close"),
    TalentWebSite("talent website"),
    TapClassProgressButton("tap class progress button"),
    //create board
    CreateNewBoard("create new board"),
    CancelNewBoard("cancel new board"),
    //save dialogue
    ClickCancel("click cancel"),
    SelectBoard("select board"),
    DeselectBoard("deselect board"),
    RemoveFromSaves("remove from saves"),
    SelectIngredient("select ingredient"),
    DeselectIngredient("deselect ingredient"),
    SelectAll("select all"),
    DeselectAll("deselect all"),

    /*Subscription events*/
    TapActivateNow("tap activate now"),
    TapMaybeLater("tap maybe later"),
    TapSelectPlan("tap see plans"),
    TapPlanOption("tap plan option"),
    TapBanner("tap banner"),
    SubscriptionCompletion("subscription completion"),
    SubscriptionTrigger("subscription trigger"),
    SubscriptionFailure("subscription failure"),
    AlreadySubscriber("already a subscriber"),

    /*IAP events*/
    IapError("iap error"),
    IapStart("iap start"),
    IapSuccessful("iap successful"),
    IapAlreadySubscribed("iap already subscribed"),
    MultipleSubscriptionsFound("multiple subscriptions found"),


    /**
     * The label is built by a BoardMessages call with the content type as its argument, evaluated
     * while the enum's constants are set up. A failure inside that call would therefore surface
     * when AnalyticsAction is first used, not at the point where this entry is used.
     */
    AddToBoardClass(BoardMessages.addToBoard("class")),
    AddToBoardCourse(BoardMessages.addToBoard("course")),
    AddToBoardEpisode(BoardMessages.addToBoard("episode")),
    AddToBoardRecipe(BoardMessages.addToBoard("recipe")),
    AddToBoardRecipeCollection(BoardMessages.addToBoard("recipe collection")),
    AddToBoardImportedRecipe(BoardMessages.addToBoard("imported-recipe")),
    /**
     * The argument here is "fn-user", not "user recipe", so the text for this entry comes from
     * that string.
     */
    AddToBoardUserRecipe(BoardMessages.addToBoard("fn-user")),
    AddToBoardUnknown(BoardMessages.addToBoard("unknown")),

    /**
     * This mirrors the add-to-board block: the same eight content-type arguments in the same
     * order, passed to removeFromBoard instead.
     */
    RemoveFromBoardClass(BoardMessages.removeFromBoard("class")),
    RemoveFromBoardCourse(BoardMessages.removeFromBoard("course")),
    RemoveFromBoardEpisode(BoardMessages.removeFromBoard("episode")),
    RemoveFromBoardRecipe(BoardMessages.removeFromBoard("recipe")),
    RemoveFromBoardRecipeCollection(BoardMessages.removeFromBoard("recipe collection")),
    RemoveFromBoardImportedRecipe(BoardMessages.removeFromBoard("imported-recipe")),
    RemoveFromBoardUserRecipe(BoardMessages.removeFromBoard("fn-user")),
    RemoveFromBoardUnknown(BoardMessages.removeFromBoard("unknown")),

    ExpandIngredientList("expand ingredient list"),
    CollapseIngredientList("collapse ingredient list"),
    ClickShareIngredientList("click to share ingredient list"),
    TapNotifications("tap notifications"),
    OpenNotification("open notification"),
    TapRateThisApp("tap rate this app"),
    TapContactUs("tap contact us"),
    TapVisitorAgreement("tap visitor agreement"),
    TapPrivacyNotice("tap privacy notice"),
    TapDoNotSellMyInfo("tap do not sell my info"),
    TapEditProfile("edit profile"),
    OpenNavDrawer("open nav drawer"),
    TapSearchBar("search"),

    TapEdit("tap edit"),
    TapHelp("help"),
    TapGiveUsFeedback("give us feedback"),
    TapGiveUsFeedbackMealPlan("meal plan:give us feedback"),
    DeleteCard("delete card"),
    DeleteBoard("delete board"),
    UndoDelete("undo delete"),
    EditBoardTitle("edit board title"),
    OpenBoardEditor("open board editor"),
    OnBoardingDismiss("onboarding dismiss"),
    /**
     * Sort variants add " - sort - " and the sort key to the page-load label instead of using a
     * separate action.
     */
    PageLoadSortNewest("page load - sort - newest"),
    PageLoadSortAtoz("page load - sort - atoz"),
    UnlockWithPremium("unlock with premium"),
    GetStarted("get started"),
    /**
     * Every shopping-list entry uses the prefix "shopping list:" with no space after the colon,
     * including the two sort entries whose names start with "Shopping" only.
     */
    ShoppingListShare("shopping list:share list"),
    ShoppingListShareSuccess("shopping list:share list success"),
    ShoppingListCheckItem("shopping list:check item"),
    ShoppingListUncheckItem("shopping list:uncheck item"),
    ShoppingListEditItem("shopping list:edit item"),
    ShoppingListDeleteItem("shopping list:delete item"),
    ShoppingListUndoDeleteItem("shopping list:undo delete"),
    ShoppingListDeleteAllItems("shopping list:delete all items"),
    ShoppingSortByCategory("shopping list:sort by category"),
    ShoppingSortByRecipe("shopping list:sort by recipe"),
    ShoppingListBuyIngredients("shopping list:buy ingredients"),
    ShoppingListAddItemFromPopularSuggestionsEmptyState("shopping list:add item from popular suggestions - empty state"),
    ShoppingListAddItemFromPopularSuggestionsInputBox("shopping list:add item from popular suggestions - input box"),
    ShoppingListAddItemFromSearchTerms("shopping list:add item from search terms"),
    ShoppingListAddItemManually("shopping list:add item manually"),
    ShoppingListAddItemFromDetails("shopping list:add item from recipe detail page"),
    ShoppingListDeleteAllCheckedItems("shopping list:delete all checked items"),
    /**
     * This value starts each word with a capital letter, unlike its neighbours.
     */
    PushNotification("Push Notification"),
    ExpandReview("expand review"),
    CollapseReview("collapse review"),
    /**
     * This is the same value as ClickShareIcon, so the two constants cannot be told apart by
     * value.
     */
    ShareRecipe("click share icon"),
    /**
     * Each sign-in provider label keeps the provider's capitalised name after "tap ".
     */
    TapFacebook("tap Facebook"),
    TapGoogle("tap Google"),
    TapYahoo("tap Yahoo"),
    TapTwitter("tap Twitter"),
    TapAmazon("tap Amazon"),
    TapApple("tap Apple"),
    RevealPasswordCharacters("reveal password characters"),
    HidePasswordCharacters("hide password characters"),
    UserAccountSuccessfullyCreated("user account successfully created"),
    ResetPassword("reset password"),
    SendResetInstructions("send reset instructions"),

    //MealPlan Events
    AddAllRecipesToMealPlan("meal plan:add all recipes to meal plan"),
    ScheduleRecipe("meal plan:schedule success"),
    /**
     * TapAddToMyMealPlanIcon shares this value, and RemoveFromMealPlan and
     * TapRemoveFromMyMealPlanIcon likewise share "meal plan:remove from meal plan".
     */
    AddRecipeToMealPlan("meal plan:add to meal plan"),
    /**
     * Unlike the "meal plan:" entries around it, the note actions use the hyphenated
     * "fnk:meal-plan:" form, so they follow a different naming pattern.
     */
    MealPlanSubmitNote("fnk:meal-plan:submit-note"),
    MealPlanSubmitEditedNote("fnk:meal-plan:submit-edited-note"),
    OpenShareDrawer("open share drawer"),
    /**
     * The share labels here do not use the "meal plan:" prefix, although the clear-list labels
     * next to them do.
     */
    TapShareIcon("begin share meal plan"),
    ShareMealPlanToProvider("confirm share meal plan"),
    ClearListFromShareDrawer("meal plan:begin clear list"),
    ConfirmClearListFromShareDrawer("meal plan:confirm clear list"),
    TapSeeMore("meal plan:see more"),
    AddRecipesFromMealPlan("meal plan:add all recipes to meal plan"),
    RemoveFromMealPlan("meal plan:remove from meal plan"),
    TapRemoveAllRecipesFromMealPlan("meal plan:remove all recipes"),
    TapDoneToAddRecipesToShoppingList("meal plan:add recipes to shopping list"),
    TapAddToMyMealPlanIcon("meal plan:add to meal plan"),
    TapRemoveFromMyMealPlanIcon("meal plan:remove from meal plan"),
    AddRecipesToShoppingList("meal plan:add all recipes to shopping list"),
    MealPlanDeleteNote("fnk:meal-plan:delete-note"),


    // Ingredient Search
    TapSuggestedIngredientFilter("ingredient search:add suggested ingredient"),
    TapClearAllIngredientFilters("ingredient search:clear all"),
    TapRemoveSuggestedIngredientFilter("ingredient search:remove selected ingredient"),

    // Amazon Fire
    TapCrossPlatformModal("accept firetv promo modal"),

    //Import Recipe
    TapImportRecipeCta("import a new recipe"),
    /**
     * Import results use hyphenated words ("paste-imported-recipe-…"), while the edit entries just
     * below use spaces.
     */
    ImportedRecipeSuccessfully("paste-imported-recipe-success"),
    ImportedRecipeUnsuccessfully("paste-imported-recipe-fail"),
    EditPersonalRecipe("edit personal recipe"),
    EditImportedRecipe("edit imported recipe"),
    CreatePersonalRecipe("create-personal-recipe"),
    ImportPersonalRecipe("import-personal-recipe"),

    //Personal & Imported Recipe edit
    UniversalSavesHowToAddRecipes("universal saves:how to add recipes"),
    UniversalSavesNewBoard("universal saves:new board"),
    OpenImportDialog("open-import-dialogue"),
    UniversalSavesAddPhoto("universal saves:add photo"),
    UniversalSavesSelectPhoto("universal saves:select photo"),
    UniversalSavesReplacePhoto("universal saves:replace photo"),
    UniversalSavesClearPhoto("universal saves:clear photo"),
    UniversalSavesSaveRecipeViaShareSheet("universal saves:save recipe via share sheet"),
    AddPersonalRecipeToShoppingList("universal saves:add to shopping list"),
    MealPlanAddRecipeFromSaves("meal-plan:add-recipe-from-saves"),

    HowToVideoOpen("how-to-video"),
    // Tv Footer Banner
    TvFooterBannerViewed("footer banner viewed"),

    /**
     * Live-class reactions nest two prefixes, "live class:reaction:", followed by the reaction
     * name.
     */
    LiveClassReactionHeart("live class:reaction:heart"),
    LiveClassReactionFire("live class:reaction:fire"),
    LiveClassReactionYum("live class:reaction:yum"),

    CompleteSharingFromNativeCard("complete share ingredients action"),

    // Meal Plan Saves events
    UniversalSavesAddToMealPlan("universal saves:add to meal plan"),
    UniversalSavesRemoveFromMealPlan("universal saves:remove from meal plan"),

    // Substitution Filtering Bottom Sheet
    SelectDietPreference("select diet preference"),
    UnselectDietPreference("unselect diet preference"),
    SelectAllergyPreference("select allergy preference"),
    UnselectAllergyPreference("unselect allergy preference"),
    SubstitutionsDismiss("substitutions:dismiss"),

    // Add class to meal plan
    ClassDetailAddToMealPlan("class-detail:add-class-to-meal-plan"),
    ClassDetailStreamStart("class-detail:stream-start"),
    ClassDetailVideoPlay("class-detail:video-play"),
    OpenMealPlanFilters("open meal plan filters"),
    /**
     * The semicolon ends the list of constants. Any new entry must go before it, with a comma
     * after the entry before it.
     */
    SelectMealPlanFilters("select meal plan filters");
}
