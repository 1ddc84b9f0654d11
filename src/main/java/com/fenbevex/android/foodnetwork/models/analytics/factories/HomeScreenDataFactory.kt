package com.fenbevex.android.foodnetwork.models.analytics.factories

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.collection.item.home.HomeCollectionItemPresentation

open class HomeScreenDataFactory
    constructor(private val mManager: AnalyticsManager) {

    // Sets only six basic fields. Navigation type, element name, category, position and page title
    // keep whatever the builder already held.
    fun buildHomeFeaturedScreenData(builder: ScreenData.Builder,
                                    presentation: HomeCollectionItemPresentation): ScreenData.Builder {
        return builder
                .section("Featured")
                .pageName("Featured Landing")
                .subSection(presentation.title)
                .screenName(presentation.title)
                .assetId(mManager.getScreenValue("assetID"))
                .contentId(presentation.id)
    }

    // Uses the same base fields as the featured variant, plus swipe navigation. A title of
    // "Baking" gives the element name "Baking:Swipe". Position is the fixed string "-1".
    fun buildHomeCategoryScreenData(builder: ScreenData.Builder,
                                    presentation: HomeCollectionItemPresentation): ScreenData.Builder {

        return builder
                .section("Featured")
                .subSection(presentation.title)
                .pageName("Featured Landing")
                .screenName(presentation.title)
                .assetId(mManager.getScreenValue("assetID"))
                .contentId(presentation.id)
                .navigationType("Category Bar")
                .elementName("${presentation.title}:Swipe")
                .category(mManager.getScreenValue("contentPageName"))
                .position("-1")
                .pageTitle(presentation.title)
    }
}
