package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsClassDetailsLinkTitle(val value: String) {
    SeeMore("see more"),
    SeeLess("see less"),
    /**
     * SetReminder has the same value as AnalyticsConstantsClassDetailsAction.SetReminder.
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
     * AnalyticsConstantsClassDetailsPageName.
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
     * LoadRecipeTile's value matches AnalyticsConstantsClassDetailsModule.LiveClassRecipeTiles,
     * not its own name.
     */
    LoadRecipeTile("live class recipe tiles"),
    EnterText("enter text"),
    ActivateTextEntry("activate text entry"),
    AddClassToMealPlan("add class to meal plan"),
    ViewMealPlan("view meal plan");
}
