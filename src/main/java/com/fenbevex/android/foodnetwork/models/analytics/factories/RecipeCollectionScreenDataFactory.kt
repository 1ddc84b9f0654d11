package com.fenbevex.android.foodnetwork.models.analytics.factories

import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData

class RecipeCollectionScreenDataFactory
    constructor(private val mManager: AnalyticsManager) {

    fun buildBaseBundleScreenData(builder: ScreenData.Builder,
                                  bundle: RecipeCollectionActivity.BaseBundle): ScreenData.Builder {
        // Nullable, so a missing tab skips every field, including the ones taken from the
        // presentation and the bundle title.
        val callingTabName: String? = bundle.callingTabName
        val presentation = bundle.presentation

        // Without a calling tab the builder is returned unchanged
        return callingTabName?.let {
            // The tab name fills subSection and category and is appended to the navigation type. A
            // tab "Holidays" gives "Featured:Holidays".
            return@let builder
                    .section("Featured")
                    .subSection(it)
                    .pageName("Featured Recipe List")
                    .screenName(bundle.title)
                    .contentId(presentation.id)
                    .assetId(mManager.getScreenValue("assetID"))
                    .navigationType("Featured:$it")
                    .elementName(bundle.title)
                    .category(it)
                    .pageTitle(bundle.title)

        } ?: return builder
    }

    // Reads only bundle fields and no manager values, so no asset id is set.
    fun buildARKitScreenData(builder: ScreenData.Builder,
                             bundle: RecipeCollectionActivity.ARKitBundle): ScreenData.Builder {
        val title = bundle.title

        return builder.section("ARKit")
                .subSection("ARKit")
                .pageName("Featured Landing")
                .screenName(title)
                .contentId(bundle.id)
                .navigationType("ARKit")
                .elementName(title)
                .category("ARKit tools")
                .pageTitle(title)
    }

    fun buildSavesScreenData(builder: ScreenData.Builder,
                             bundle: RecipeCollectionActivity.SavesBundle): ScreenData.Builder {
        return builder
                .section("Recipe Box")
                .subSection("All Saved Collections")
                .pageName("Recipe List")
                .screenName(bundle.title)
                .navigationType("Recipe Box Collection")
                .elementName(bundle.title)
                .category("All Saved Collections")
                .pageTitle(bundle.title)
    }

    // Element name and category both come from the board name, while screen name and page title
    // use the bundle title.
    fun buildBoardScreenData(builder: ScreenData.Builder,
                             bundle: RecipeCollectionActivity.BoardBundle): ScreenData.Builder = builder
            .section("Recipe Box")
            .subSection("All Saved Boards")
            .pageName("Recipe List")
            .screenName(bundle.title)
            .navigationType("Recipe Box Collection")
            .elementName(bundle.boardName)
            .category(bundle.boardName)
            .pageTitle(bundle.title)
}
