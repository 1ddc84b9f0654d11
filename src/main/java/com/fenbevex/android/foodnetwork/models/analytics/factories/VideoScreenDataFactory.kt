/*
 * Builds analytics screen data for the video player, with one method per entry point, each taking
 * the matching VideoPlayerActivity bundle and filling the given ScreenData.Builder. The page name
 * is the presentation's name with a video suffix and is reused as link title and target URL. Only
 * the featured entry also reads the previous asset id and the content page name from the analytics
 * manager and records the presentation id as the asset id.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

class VideoScreenDataFactory(
        private val analyticsManager: AnalyticsManager,
        private val contentItemUtils: ContentItemUtils) {

    /**
     * For a presentation named Pasta the page name is Pasta:Vid, and the bundle's tab section name
     * becomes the subsection.
     */
    fun createFeaturedVideoData(bundle: VideoPlayerActivity.HomeBundle,
                                builder: ScreenData.Builder): ScreenData.Builder {

        val recipePresentation = bundle.presentation
        val pageName = recipePresentation.name + ":Vid"
        val pageType = "Featured"
        val categoryName = bundle.tabSectionName
        val categoryLevel3 = "Recipe Detail"
        val customLinkTag = "Featured Recipe List"

        return builder.setContentSiteSection(pageType).setContentSubSection(categoryName).setContentPageType(categoryLevel3).setContentPageName(pageName)
                .setPreviousScreenAssetIds(analyticsManager.getScreenValue("assetID")).setAssetId(recipePresentation.id)
                .setModuleName(customLinkTag).setLinkTitle(pageName).setLocUrl(analyticsManager.getScreenValue("contentPageName"))
                .setTargetUrl(pageName)


    }

    /**
     * Differs from createBoardVideosData only in subsection and location URL: here both are the
     * fixed All Saved Videos label.
     */
    fun createSavedVideosData(bundle: VideoPlayerActivity.SavesBundle,
                              builder: ScreenData.Builder): ScreenData.Builder {

        val videoPresentation = bundle.presentation
        val pageName = videoPresentation.name + ":Video"
        val pageType = "Recipe Box"
        val categoryName = "All Saved Videos"
        val categoryLevel3 = "Video Page"
        val customLinkTag = "Recipe Box Collection"

        return builder.setContentSiteSection(pageType).setContentSubSection(categoryName).setContentPageType(categoryLevel3).setContentPageName(pageName)
                .setModuleName(customLinkTag).setLinkTitle(pageName).setLocUrl(categoryName)
                .setTargetUrl(pageName)
    }

    /**
     * The bundle's board name is the location URL, so a video named Soup in board Dinners yields
     * page name Soup:Video and location Dinners.
     */
    fun createBoardVideosData(bundle: VideoPlayerActivity.BoardBundle,
                              builder: ScreenData.Builder): ScreenData.Builder {
        val videoPresentation = bundle.presentation
        val pageName = videoPresentation.name + ":Video"
        val pageType = "Recipe Box"
        val categoryName = "All Saved Boards"
        val categoryLevel3 = "Video Page"
        val customLinkTag = "Recipe Box Collection"

        return builder.setContentSiteSection(pageType).setContentSubSection(categoryName).setContentPageType(categoryLevel3).setContentPageName(pageName)
                .setModuleName(customLinkTag).setLinkTitle(pageName).setLocUrl(bundle.boardName)
                .setTargetUrl(pageName)
    }

}
