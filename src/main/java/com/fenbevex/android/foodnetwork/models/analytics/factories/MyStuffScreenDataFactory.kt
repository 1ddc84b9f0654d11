/*
 * Fills a caller-supplied ScreenData.Builder with fixed analytics fields for the recipe box
 * screens: the plain state, an email login, a settings login and a tab change to the collection
 * list. Each method writes into the builder it is given and returns that same builder, so the
 * caller can chain more setters and then call build(). Some values are copied from the
 * AnalyticsManager's current screen values at call time, so the order of these calls relative to
 * screen updates changes what is recorded. Later setters overwrite earlier keys, because the
 * builder stores fields in a map.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

import android.annotation.SuppressLint
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.state.ScreenData

/**
 * The AnalyticsManager is held only to read current screen values through getScreenValue.
 */
open class MyStuffScreenDataFactory(private val mManager: AnalyticsManager) {
    @SuppressLint("CheckResult")
    fun getStateEvent(
            builder: ScreenData.Builder
    ): ScreenData.Builder {

        // The manager's "assetID" value goes into assetIDs and its "contentPageName" into LocURL;
        // both setters accept null, so a missing screen value is stored as a null entry.
        return builder.setContentSiteSection(Constants.RECIPE_BOX)
            .setContentSubSection("All Saved Recipes")
            .setContentPageType(Constants.RECIPE_BOX_INTERSTITIAL)
            .setContentPageName(Constants.RECIPE_BOX_INTERSTITIAL)
            .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
            .setModuleName("Tab Nav")
            .setLinkTitle(Constants.MY_STUFF)
            .setLinkPosition(Constants.MY_STUFF_LINK_POSITION)
            .setLocUrl(mManager.getScreenValue("contentPageName"))
            .setTargetUrl(Constants.SIGN_UP)
    }

    @SuppressLint("CheckResult")
    fun getEmailLoginStateEvent(builder: ScreenData.Builder): ScreenData.Builder {

        // Unlike getStateEvent, nothing is read from the manager here: every field is a constant,
        // and loginEvent is set to "email".
        return builder.setContentSiteSection(Constants.RECIPE_BOX)
                .setContentSubSection("All Saved Recipes")
                .setContentPageType("Recipe Box Landing")
                .setContentPageName(Constants.RECIPE_BOX)
                .setModuleName("Gigya Email Login")
                .setLinkTitle(Constants.LOGIN_EMAIL)
                .setLinkPosition("-1")
                .setLocUrl(Constants.GIGYA_LOGIN_SCREEN)
                .setTargetUrl(Constants.RECIPE_BOX)
                .setLoginEvent(Constants.EMAIL)
    }

    @SuppressLint("CheckResult")
    fun getSettingsLoginStateEvent(builder: ScreenData.Builder): ScreenData.Builder {

        // The page fields match the email login event; only the module, location and target
        // differ, pointing at Settings and Login.
        return builder.setContentSiteSection(Constants.RECIPE_BOX)
                .setContentSubSection("All Saved Recipes")
                .setContentPageType("Recipe Box Landing")
                .setContentPageName(Constants.RECIPE_BOX)
                .setModuleName(Constants.SETTINGS)
                .setLinkTitle(Constants.LOGIN_EMAIL)
                .setLinkPosition("-1")
                .setLocUrl(Constants.SETTINGS)
                .setTargetUrl(Constants.LOGIN)
                .setLoginEvent(Constants.EMAIL)
    }


    @SuppressLint("CheckResult")
    fun getTabChangeEvent(
            builder: ScreenData.Builder,
            id: String
    ): ScreenData.Builder {

        // The manager is read under "assetIDs" here, while the other methods read "assetID"; the
        // id passed in becomes the new assetID.
        return builder.setContentSiteSection(Constants.RECIPE_BOX)
                .setContentSubSection("Recipe Box Collection")
                .setContentPageType(Constants.RECIPE_BOX_COLLECTION_LIST)
                .setAssetId(id)
                .setPreviousScreenAssetIds(mManager.getScreenValue("assetIDs"))
                .setContentPageName(Constants.RECIPE_BOX_COLLECTION_LIST)
                .setModuleName("Recipe Box Tabs")
                .setLinkTitle(Constants.COLLECTIONS)
                .setLinkPosition("1")
                .setLocUrl(Constants.RECIPE_BOX)
                .setTargetUrl(Constants.RECIPE_BOX_COLLECTION_LIST)
    }

    /**
     * The shared strings sit in a companion object, so callers reach them as Constants.NAME
     * without creating an instance.
     */
    class Constants {
        companion object {
            const val RECIPE_BOX = "Recipe Box"
            const val RECIPE_BOX_COLLECTION_LIST = "Recipe Box Collection List"
            const val COLLECTIONS = "Collections"
            const val MY_STUFF = "My Stuff"
            const val MY_STUFF_LINK_POSITION = "4"
            const val SIGN_UP = "Sign Up"
            const val LOGIN = "Login"
            const val LOGIN_EMAIL = "Login with email"
            const val GIGYA_LOGIN_SCREEN = "Gigya Login Screen"
            const val SETTINGS = "Settings"
            const val EMAIL = "email"
            const val RECIPE_BOX_INTERSTITIAL = "Recipe Box Interstitial"
        }
    }
}
