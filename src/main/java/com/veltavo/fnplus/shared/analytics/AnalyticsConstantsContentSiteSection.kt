package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsContentSiteSection(val value: String) {
    Videos("videos"),
    Shows("shows"),
    Classes("classes"),
    /**
     * This has the same value as AnalyticsConstantsContentPageType.ClassesLive.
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
