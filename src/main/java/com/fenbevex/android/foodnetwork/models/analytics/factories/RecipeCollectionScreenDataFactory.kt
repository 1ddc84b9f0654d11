/*
 * Builds analytics screen data for recipe collection screens, with one method per
 * RecipeCollectionActivity bundle type. Each method chains setters onto the supplied builder and
 * returns the result. Only the base-bundle path reads AnalyticsManager, and only that path can
 * return the builder untouched.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData

class RecipeCollectionScreenDataFactory
    constructor(private val mManager: AnalyticsManager) {

    // A calling tab name is needed before any field is set. With tab "Dinner", the subsection and
    // loc URL become "Dinner" and the module name becomes "Featured:Dinner". The bundle title
    // fills page name, link title and target URL.
    fun buildBaseBundleScreenData(builder: ScreenData.Builder,
                                  bundle: RecipeCollectionActivity.BaseBundle): ScreenData.Builder {
        val callingTabName: String? = bundle.callingTabName
        val presentation = bundle.presentation

        // Without a calling tab the builder is returned unchanged
        return callingTabName?.let {
            return@let builder
                    .setContentSiteSection("Featured")
                    .setContentSubSection(it)
                    .setContentPageType("Featured Recipe List")
                    .setContentPageName(bundle.title)
                    .setAssetId(presentation.id)
                    .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
                    .setModuleName("Featured:$it")
                    .setLinkTitle(bundle.title)
                    .setLocUrl(it)
                    .setTargetUrl(bundle.title)

        } ?: return builder
    }

    // Uses constant ARKit labels together with the bundle title and ID. The loc URL is the fixed
    // "ARKit tools", and no previous-screen asset ID is recorded.
    fun buildARKitScreenData(builder: ScreenData.Builder,
                             bundle: RecipeCollectionActivity.ARKitBundle): ScreenData.Builder {
        val title = bundle.title

        return builder.setContentSiteSection("ARKit")
                .setContentSubSection("ARKit")
                .setContentPageType("Featured Landing")
                .setContentPageName(title)
                .setAssetId(bundle.id)
                .setModuleName("ARKit")
                .setLinkTitle(title)
                .setLocUrl("ARKit tools")
                .setTargetUrl(title)
    }

    // The bundle title fills page name, link title and target URL, all under the All Saved
    // Collections subsection.
    fun buildSavesScreenData(builder: ScreenData.Builder,
                             bundle: RecipeCollectionActivity.SavesBundle): ScreenData.Builder {
        return builder
                .setContentSiteSection("Recipe Box")
                .setContentSubSection("All Saved Collections")
                .setContentPageType("Recipe List")
                .setContentPageName(bundle.title)
                .setModuleName("Recipe Box Collection")
                .setLinkTitle(bundle.title)
                .setLocUrl("All Saved Collections")
                .setTargetUrl(bundle.title)
    }

    // Splits two bundle fields: the board name fills link title and loc URL, while the bundle
    // title fills page name and target URL.
    fun buildBoardScreenData(builder: ScreenData.Builder,
                             bundle: RecipeCollectionActivity.BoardBundle): ScreenData.Builder = builder
            .setContentSiteSection("Recipe Box")
            .setContentSubSection("All Saved Boards")
            .setContentPageType("Recipe List")
            .setContentPageName(bundle.title)
            .setModuleName("Recipe Box Collection")
            .setLinkTitle(bundle.boardName)
            .setLocUrl(bundle.boardName)
            .setTargetUrl(bundle.title)
}
