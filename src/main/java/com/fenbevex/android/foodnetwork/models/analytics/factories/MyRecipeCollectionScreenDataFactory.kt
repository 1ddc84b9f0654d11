/*
 * Builds analytics screen data for a saved board opened from the All Saved Boards list. Both
 * methods set the same fields from the board's name and differ only in site section. Neither reads
 * any value from AnalyticsManager.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardPresentation

open class MyRecipeCollectionScreenDataFactory
    constructor(private val mManager: AnalyticsManager) {

    // The board name fills page name, link title and target URL, and no asset ID or
    // previous-screen value is set.
    fun buildRecipeBoxScreenData(builder: ScreenData.Builder,
                                 presentation: BoardPresentation): ScreenData.Builder {
        return builder
                .setContentSiteSection("Recipe Box")
                .setContentSubSection("All Saved Boards")
                .setContentPageType("All Saved Boards")
                .setContentPageName(presentation.name)
                .setModuleName("Recipe Box Collection")
                .setLinkTitle(presentation.name)
                .setLocUrl("All Saved Boards")
                .setTargetUrl(presentation.name)
    }

    // Differs from buildRecipeBoxScreenData only by the "Sponsored" site section; every other
    // field matches.
    fun buildSponsoredScreenData(builder: ScreenData.Builder,
                                 presentation: BoardPresentation): ScreenData.Builder {
        return builder
                .setContentSiteSection("Sponsored")
                .setContentSubSection("All Saved Boards")
                .setContentPageType("All Saved Boards")
                .setContentPageName(presentation.name)
                .setModuleName("Recipe Box Collection")
                .setLinkTitle(presentation.name)
                .setLocUrl("All Saved Boards")
                .setTargetUrl(presentation.name)
    }
}
