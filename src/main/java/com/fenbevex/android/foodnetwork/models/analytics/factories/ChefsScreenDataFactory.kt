/*
 * Fills a ScreenData.Builder with the fixed labels for the Chefs landing tab. It mixes constant
 * strings with two values read from AnalyticsManager at call time.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

import android.content.Context
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData

class ChefsScreenDataFactory
    constructor(private val mManager: AnalyticsManager,
                private val mContext: Context) {

    // The manager's "assetID" and "contentPageName" screen values are read when this runs, so the
    // result reflects whatever they hold at that moment. The content item ID passed in becomes the
    // asset ID, and the link position is the fixed string "1".
    fun buildChefsScreenData(builder: ScreenData.Builder,
                             contentItemId: String): ScreenData.Builder = builder
            .setContentSiteSection("Chefs")
            .setContentSubSection("Home")
            .setContentPageType("Chefs Landing")
            .setContentPageName("Chefs")
            .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
            .setAssetId(contentItemId)
            .setModuleName("Tab Nav")
            .setLinkTitle("Chefs")
            .setLocUrl(mManager.getScreenValue("contentPageName"))
            .setLinkPosition("1")
            .setTargetUrl("Chefs")
}
