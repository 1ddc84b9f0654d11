package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Search$LinkTitle`(val value: String)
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
    /**
     * Value is "see all classes"; the constant's spelling does not affect it.
     */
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
    /**
     * Value is the singular "show card", though the constant says Shows.
     */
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
    /**
     * Ends with a colon, unlike Module.SuggestedFilters, whose value has none.
     */
    SuggestedFilters("suggested filters:")
}
