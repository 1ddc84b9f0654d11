/*
 * Builds analytics builders for the Featured home area: a tab's landing state, opening a recipe
 * video, and a swiped tab change. Each method fills the given ScreenData.Builder and returns it
 * for further chaining. The previous screen's assetID and page name are read from the
 * AnalyticsManager at call time. The tab title serves as sub-section and page name, and the item
 * id becomes the assetID.
 */
package com.fenbevex.android.foodnetwork.models.analytics.state

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.dto.collection.item.home.HomeCollectionItemPresentation

open class HomeScreenDataFactory(private val mManager: AnalyticsManager) {
    fun getStateEvent(
        builder: ScreenData.Builder,
        presentation: HomeCollectionItemPresentation
    ): ScreenData.Builder {
        val tabName = presentation.title
        return builder.setContentSiteSection("Featured")
            .setContentPageType("Featured Landing")
            .setContentSubSection(tabName)
            .setContentPageName(tabName)
            .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
            .setAssetId(presentation.id)
    }

    fun getRecipeVideoEvent(
        builder: ScreenData.Builder,
        tabName: String,
        recipeName: String,
        contentItemId: String
    ): ScreenData.Builder {

        // With recipeName "Pie" this gives "Pie:Recipe", used for both the page name and the
        // target, while the link title becomes "Pie:Vid".
        val recipeAndName = "$recipeName:$RECIPE"

        return builder.setContentSiteSection("Featured")
            .setContentSubSection(tabName)
            .setContentPageType("Recipe Detail")
            .setContentPageName(recipeAndName)
            .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
            .setAssetId(contentItemId)
            .setModuleName("Featured Recipe List")
            .setLinkTitle("$recipeName:$VID")
            .setLocUrl(mManager.getScreenValue("contentPageName"))
            .setTargetUrl(recipeAndName)
    }

    fun getTabChangeEvent(
        builder: ScreenData.Builder,
        presentation: HomeCollectionItemPresentation
    ): ScreenData.Builder {

        val tabName = presentation.title

        // These are the same fields as getStateEvent plus link data; a tab titled "Desserts" gives
        // link title "Desserts:Swipe" and target "Desserts", with link position -1.
        return builder.setContentSiteSection("Featured")
            .setContentSubSection(tabName)
            .setContentPageType("Featured Landing")
            .setContentPageName(tabName)
            .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
            .setAssetId(presentation.id)
            .setModuleName("Category Bar")
            .setLinkTitle("$tabName:${Constants.SWIPE}")
            .setLocUrl(mManager.getScreenValue("contentPageName"))
            .setLinkPosition("-1")
            .setTargetUrl(tabName)
    }

    class Constants {
        companion object {
            const val SWIPE = "Swipe"
        }
    }
}
