/*
 * Builds analytics screen data for home collection items, with one method per entry path. Both
 * methods share the Featured site section and the Featured Landing page type. Each one takes a
 * builder from the caller, chains setters onto it and returns the result. The values come from the
 * item's title and ID plus the manager's current "assetID" screen value.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.collection.item.home.HomeCollectionItemPresentation

open class HomeScreenDataFactory
    constructor(private val mManager: AnalyticsManager) {

    // Uses the item title as both subsection and page name, and sets no module or link fields.
    fun buildHomeFeaturedScreenData(builder: ScreenData.Builder,
                                    presentation: HomeCollectionItemPresentation): ScreenData.Builder {
        return builder
                .setContentSiteSection("Featured")
                .setContentPageType("Featured Landing")
                .setContentSubSection(presentation.title)
                .setContentPageName(presentation.title)
                .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
                .setAssetId(presentation.id)
    }

    // Sets the same base fields as the featured variant, plus module and link fields. A title of
    // "Desserts" gives link title "Desserts:Swipe" and target URL "Desserts", and the link
    // position is the fixed string "-1".
    fun buildHomeCategoryScreenData(builder: ScreenData.Builder,
                                    presentation: HomeCollectionItemPresentation): ScreenData.Builder {

        return builder
                .setContentSiteSection("Featured")
                .setContentSubSection(presentation.title)
                .setContentPageType("Featured Landing")
                .setContentPageName(presentation.title)
                .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
                .setAssetId(presentation.id)
                .setModuleName("Category Bar")
                .setLinkTitle("${presentation.title}:Swipe")
                .setLocUrl(mManager.getScreenValue("contentPageName"))
                .setLinkPosition("-1")
                .setTargetUrl(presentation.title)
    }
}
