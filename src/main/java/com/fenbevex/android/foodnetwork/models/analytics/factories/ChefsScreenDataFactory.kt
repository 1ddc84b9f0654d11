package com.fenbevex.android.foodnetwork.models.analytics.factories

import android.content.Context
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData

class ChefsScreenDataFactory
    constructor(private val mManager: AnalyticsManager,
                private val mContext: Context) {

    // Fills fixed Chefs tab values on the given builder and returns it. Only contentId and the two
    // manager screen values change from call to call.
    fun buildChefsScreenData(builder: ScreenData.Builder,
                             contentItemId: String): ScreenData.Builder = builder
            .section("Chefs")
            .subSection("Home")
            .pageName("Chefs Landing")
            .screenName("Chefs")
            .assetId(mManager.getScreenValue("assetID"))
            .contentId(contentItemId)
            .navigationType("Tab Nav")
            .elementName("Chefs")
            .category(mManager.getScreenValue("contentPageName"))
            .position("1")
            .pageTitle("Chefs")
}
