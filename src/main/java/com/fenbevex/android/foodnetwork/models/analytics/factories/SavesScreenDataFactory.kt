package com.fenbevex.android.foodnetwork.models.analytics.factories

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData

open class SavesScreenDataFactory
    constructor(private val mManager: AnalyticsManager) {

    // Page title is "Sign Up" while page and screen names are "Recipe Box Interstitial". Position
    // "4" is a fixed string.
    fun buildSavedRecipesScreenData(builder: ScreenData.Builder) = builder
            .section("Recipe Box")
            .subSection("All Saved Recipes")
            .pageName("Recipe Box Interstitial")
            .screenName("Recipe Box Interstitial")
            .assetId(mManager.getScreenValue("assetID"))
            .navigationType("Tab Nav")
            .elementName("My Stuff")
            .position("4")
            .category(mManager.getScreenValue("contentPageName"))
            .pageTitle("Sign Up")

    // The login and settings builders differ only in navigation type, category and page title.
    // Both report the login method "email" and position "-1".
    fun buildLoginScreenData(builder: ScreenData.Builder) = builder
            .section("Recipe Box")
            .subSection("All Saved Recipes")
            .pageName("Recipe Box Landing")
            .screenName("Recipe Box")
            .navigationType("Gigya Email Login")
            .elementName("Login with email")
            .position("-1")
            .category("Gigya Login Screen")
            .pageTitle("Recipe Box")
            .loginMethod("email")

    fun buildSettingsScreenData(builder: ScreenData.Builder) = builder
            .section("Recipe Box")
            .subSection("All Saved Recipes")
            .pageName("Recipe Box Landing")
            .screenName("Recipe Box")
            .navigationType("Settings")
            .elementName("Login with email")
            .position("-1")
            .category("Settings")
            .pageTitle("Login")
            .loginMethod("email")

    // Each of the four sorted builders adds a "sortType" custom value, so changing sortTypeName
    // changes all of them at once.
    fun buildSavedRecipesSortedScreenData(builder: ScreenData.Builder, isSortedByTimestampDescending: Boolean) = builder
            .section("Recipe Box")
            .subSection("All Saved Recipes")
            .pageName("Recipe Box Landing")
            .screenName("Recipe Box")
            .navigationType("Saves Tab Nav")
            .elementName("Saved Recipes")
            .category(mManager.getScreenValue("contentPageName"))
            .pageTitle("Recipe Box")
            .addCustomValue("sortType", sortTypeName(isSortedByTimestampDescending))

    fun buildSavedCollectionsScreenData(builder: ScreenData.Builder, isSortedByTimestampDescending: Boolean) = builder
            .section("Recipe Box")
            .subSection("All Saved Collections")
            .pageName("All Saved Collections")
            .screenName("All Saved Collections")
            .navigationType("Saves Tab Nav")
            .elementName("Saved Collections")
            .category(mManager.getScreenValue("contentPageName"))
            .pageTitle("All Saved Collections")
            .addCustomValue("sortType", sortTypeName(isSortedByTimestampDescending))

    fun buildSavedBoardsScreenData(builder: ScreenData.Builder, isSortedByTimestampDescending: Boolean) = builder
            .section("Recipe Box")
            .subSection("All Saved Boards")
            .pageName("All Saved Boards")
            .screenName("All Saved Boards")
            .navigationType("Saves Tab Nav")
            .elementName("Saved Boards")
            .category(mManager.getScreenValue("contentPageName"))
            .pageTitle("All Saved Boards")
            .addCustomValue("sortType", sortTypeName(isSortedByTimestampDescending))

    fun buildSavedVideosScreenData(builder: ScreenData.Builder, isSortedByTimestampDescending: Boolean) = builder
            .section("Recipe Box")
            .subSection("All Saved Videos")
            .pageName("All Saved Videos")
            .screenName("All Saved Videos")
            .navigationType("Saves Tab Nav")
            .elementName("Saved Videos")
            .category(mManager.getScreenValue("contentPageName"))
            .pageTitle("All Saved Videos")
            .addCustomValue("sortType", sortTypeName(isSortedByTimestampDescending))

    // false gives "A-Z" and true gives "Newest"; no other sort name is reported.
    private fun sortTypeName(isSortedByTimestampDescending: Boolean): String = if (!isSortedByTimestampDescending) "A-Z" else "Newest"
}
