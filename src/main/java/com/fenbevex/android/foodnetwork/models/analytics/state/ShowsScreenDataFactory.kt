/*
 * Builds analytics screen data for the shows landing page and for show detail screens reached from
 * different places. Each method fills a ScreenData.Builder with labels, the show's id and title,
 * and the previous asset id read from the analytics manager. The Android context is kept only to
 * read the localized sort tab titles, which createShowsItemData uses to name the other sort tab as
 * its location.
 */
package com.fenbevex.android.foodnetwork.models.analytics.state

import android.content.Context

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailActivity
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation

import org.apache.commons.lang3.StringUtils

class ShowsScreenDataFactory(private val analyticsManager: AnalyticsManager,
                             private val context: Context) {

    /**
     * The landing always reports link position 1 and uses Shows as page name, link title and
     * target. The given content item id becomes the asset id.
     */
    fun createShowsLandingData(builder: ScreenData.Builder, contentItemId: String): ScreenData.Builder {
        val pageType: String = "Shows"
        val categoryName: String = "Home"
        val categoryLevel3: String = "Shows Landing"
        val customLinkTag: String = "Tab Nav"

        //Local Page Number
        val localPageNum = "1"
        return builder.setContentSiteSection(pageType).setContentSubSection(categoryName).setContentPageType(categoryLevel3).setContentPageName(pageType)
                .setPreviousScreenAssetIds(analyticsManager.getScreenValue("assetID"))
                .setAssetId(contentItemId)
                .setModuleName(customLinkTag)
                .setLinkTitle(pageType)
                .setLocUrl(analyticsManager.getScreenValue("contentPageName"))
                .setLinkPosition(localPageNum)
                .setTargetUrl("Shows")
    }

    /**
     * For a show titled Chopped opened from home tab Baking, the page name and target are
     * Chopped:Baking and the link title is Chopped:OTN. The tabName argument fills the subsection,
     * the location and the Featured:<tab> module name.
     */
    fun createOnTvNowData(builder: ScreenData.Builder, tabName: String, bundle: ShowDetailActivity.OnTVNowBundle): ScreenData.Builder {
        val pageType: String = "Featured"
        val categoryName = tabName
        val categoryLevel3 = "Shows Detail"
        val pageName = bundle.getPresentation().title + ":" + bundle.getHomeTabName()
        val customLinkTag = "Featured:$tabName"
        val localPageNum = bundle.getPresentation().title + ":OTN"

        return builder.setContentSiteSection(pageType).setContentSubSection(categoryName).setContentPageType(categoryLevel3).setContentPageName(pageName).setAssetId(bundle.id)
                .setPreviousScreenAssetIds(analyticsManager.getScreenValue("assetID"))
                .setModuleName(customLinkTag).setLinkTitle(localPageNum)
                .setLocUrl(tabName).setTargetUrl(pageName)
    }

    /**
     * The link position is the bundle's position in the list as text. The subsection and link
     * title are the show title, and the location is the fixed Shows label.
     */
    fun createShowsListData(builder: ScreenData.Builder,
                            bundle: ShowDetailActivity.ShowsLandingBundle,
                            tabSectionName: String): ScreenData.Builder {

        val showPresentation = bundle.getPresentation()

        val pageType: String = "Shows"
        val categoryName = showPresentation.title
        val categoryLevel3 = "Shows Detail"
        val customLinkTag: String = "Shows List"
        val pageName = showPresentation.title + ":$tabSectionName"
        val localPageNum = bundle.getPositionInList().toString()

        return builder.setContentSiteSection(pageType).setContentSubSection(categoryName)
                .setContentPageType(categoryLevel3).setContentPageName(pageName).setAssetId(showPresentation.id)
                .setPreviousScreenAssetIds(analyticsManager.getScreenValue("assetID"))
                .setModuleName(customLinkTag)
                .setLinkTitle(showPresentation.title)
                .setLinkPosition(localPageNum).setLocUrl(pageType).setTargetUrl(pageName)
    }

    /**
     * The link title is the sort tab name and the position is always -1. The location is the
     * opposite sort tab, so a recent tab name gives the popular title as location.
     */
    fun createShowsItemData(builder: ScreenData.Builder,
                            presentation: ShowsItemPresentation,
                            tabSectionName: String): ScreenData.Builder {
        val pageName = presentation.title
        val categoryName: String = pageName
        val pageType = "Shows"
        val categoryLevel3 = "Shows Detail"
        val pageNameTag = pageName + ":" + tabSectionName
        val customLinkTag = "Shows Sort By"

        val positionInList = "-1"
        val localPageNum = tabSectionName

        val mTracker = builder.setContentSiteSection(pageType).setContentSubSection(categoryName)
                .setContentPageType(categoryLevel3).setContentPageName(pageNameTag).setAssetId(presentation.id)
                .setPreviousScreenAssetIds(analyticsManager.getScreenValue("assetID"))
                .setModuleName(customLinkTag).setLinkTitle(localPageNum)
                .setLinkPosition(positionInList).setLocUrl(getSortTabTitle(tabSectionName)).setTargetUrl(pageNameTag)

        return mTracker

    }

    // Returns the title of the other sort tab
    private fun getSortTabTitle(tabName: String): String {
        // The tab name must match the localized popular title exactly. Any other string, not only
        // the recent title, maps to the popular title.
        return if (StringUtils.equals(tabName, context.getString(R.string.sort_tab_popular_title))) {
            context.getString(R.string.sort_tab_recent_title)
        } else {
            context.getString(R.string.sort_tab_popular_title)
        }
    }

}
