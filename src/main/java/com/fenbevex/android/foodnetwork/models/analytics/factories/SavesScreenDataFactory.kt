/*
 * Builds analytics screen data for the Recipe Box area: the interstitial, two login entry points
 * and four list tabs. Each method is an expression body, so its return type is inferred from the
 * last call in the chain, which is set, setLoginEvent or setTargetUrl. Changing that final call
 * can change what callers receive. The list-tab methods share a private helper that maps the sort
 * flag to a label.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData

open class SavesScreenDataFactory
    constructor(private val mManager: AnalyticsManager) {

    // Link position is the fixed "4". Both manager values are read at call time: "assetID" becomes
    // the previous asset IDs and "contentPageName" becomes the loc URL.
    fun buildSavedRecipesScreenData(builder: ScreenData.Builder) = builder
            .setContentSiteSection("Recipe Box")
            .setContentSubSection("All Saved Recipes")
            .setContentPageType("Recipe Box Interstitial")
            .setContentPageName("Recipe Box Interstitial")
            .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
            .setModuleName("Tab Nav")
            .setLinkTitle("My Stuff")
            .setLinkPosition("4")
            .setLocUrl(mManager.getScreenValue("contentPageName"))
            .setTargetUrl("Sign Up")

    // The login and settings paths share the link title, position "-1" and the "email" login
    // event. They differ only in module, loc URL and target URL.
    fun buildLoginScreenData(builder: ScreenData.Builder) = builder
            .setContentSiteSection("Recipe Box")
            .setContentSubSection("All Saved Recipes")
            .setContentPageType("Recipe Box Landing")
            .setContentPageName("Recipe Box")
            .setModuleName("Gigya Email Login")
            .setLinkTitle("Login with email")
            .setLinkPosition("-1")
            .setLocUrl("Gigya Login Screen")
            .setTargetUrl("Recipe Box")
            .setLoginEvent("email")

    // The target URL is "Login" here, against "Recipe Box" on the login path.
    fun buildSettingsScreenData(builder: ScreenData.Builder) = builder
            .setContentSiteSection("Recipe Box")
            .setContentSubSection("All Saved Recipes")
            .setContentPageType("Recipe Box Landing")
            .setContentPageName("Recipe Box")
            .setModuleName("Settings")
            .setLinkTitle("Login with email")
            .setLinkPosition("-1")
            .setLocUrl("Settings")
            .setTargetUrl("Login")
            .setLoginEvent("email")

    // The four sorted-tab methods differ only in subsection, page type, page name, link title and
    // target URL. Each one reads the manager's "contentPageName" for the loc URL and stores the
    // sort label under "sortType".
    fun buildSavedRecipesSortedScreenData(builder: ScreenData.Builder, isSortedByTimestampDescending: Boolean) = builder
            .setContentSiteSection("Recipe Box")
            .setContentSubSection("All Saved Recipes")
            .setContentPageType("Recipe Box Landing")
            .setContentPageName("Recipe Box")
            .setModuleName("Saves Tab Nav")
            .setLinkTitle("Saved Recipes")
            .setLocUrl(mManager.getScreenValue("contentPageName"))
            .setTargetUrl("Recipe Box")
            .set("sortType", sortTypeName(isSortedByTimestampDescending))

    fun buildSavedCollectionsScreenData(builder: ScreenData.Builder, isSortedByTimestampDescending: Boolean) = builder
            .setContentSiteSection("Recipe Box")
            .setContentSubSection("All Saved Collections")
            .setContentPageType("All Saved Collections")
            .setContentPageName("All Saved Collections")
            .setModuleName("Saves Tab Nav")
            .setLinkTitle("Saved Collections")
            .setLocUrl(mManager.getScreenValue("contentPageName"))
            .setTargetUrl("All Saved Collections")
            .set("sortType", sortTypeName(isSortedByTimestampDescending))

    fun buildSavedBoardsScreenData(builder: ScreenData.Builder, isSortedByTimestampDescending: Boolean) = builder
            .setContentSiteSection("Recipe Box")
            .setContentSubSection("All Saved Boards")
            .setContentPageType("All Saved Boards")
            .setContentPageName("All Saved Boards")
            .setModuleName("Saves Tab Nav")
            .setLinkTitle("Saved Boards")
            .setLocUrl(mManager.getScreenValue("contentPageName"))
            .setTargetUrl("All Saved Boards")
            .set("sortType", sortTypeName(isSortedByTimestampDescending))

    fun buildSavedVideosScreenData(builder: ScreenData.Builder, isSortedByTimestampDescending: Boolean) = builder
            .setContentSiteSection("Recipe Box")
            .setContentSubSection("All Saved Videos")
            .setContentPageType("All Saved Videos")
            .setContentPageName("All Saved Videos")
            .setModuleName("Saves Tab Nav")
            .setLinkTitle("Saved Videos")
            .setLocUrl(mManager.getScreenValue("contentPageName"))
            .setTargetUrl("All Saved Videos")
            .set("sortType", sortTypeName(isSortedByTimestampDescending))

    // False gives "A-Z" and true gives "Newest", so a caller passing true records "sortType" as
    // "Newest".
    private fun sortTypeName(isSortedByTimestampDescending: Boolean): String = if (!isSortedByTimestampDescending) "A-Z" else "Newest"
}
