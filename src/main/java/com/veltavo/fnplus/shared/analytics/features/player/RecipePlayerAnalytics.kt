/*
 * Reports the recipe player page: a page load and the two orientation changes. Each method copies
 * the recipe's analytics map, blanks the three step fields, adds link fields and then the page
 * fields from buildPageInfo. Because later puts overwrite earlier ones, page fields win over link
 * fields, which win over recipe data. The recipe title, empty when null, ends both the page name
 * and the orientation target.
 */
package com.veltavo.fnplus.shared.analytics.features.player

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.protocols.RecipeAnalyticsMap

class RecipePlayerAnalytics(
  private val analyticsService: AnalyticsService
) {

  /**
   * The page type is sent as an empty string. A title of "Pasta" gives the page name
   * "fnk:player:recipe player:Pasta".
   */
  fun buildPageInfo(recipeData: RecipeAnalyticsMap): AnalyticsPageData {
    return AnalyticsPageData(
      contentSiteSection = "recipes",
      contentSubSection = "player",
      contentPageType = "",
      pageName = "fnk:player:recipe player:${recipeData.recipeTitle ?: ""}"
    )
  }

  fun trackPageLoad(
    recipeData: RecipeAnalyticsMap,
    linkData: AnalyticsLinkData?
  ) {
    val dataMap = mutableMapOf<AnalyticsKey, String>()
    dataMap.putAll(recipeData.analyticsMap)

    // Adding empty values because this specific page always sends these elements
    dataMap[AnalyticsKey.ContentTotalStepCount] = ""
    dataMap[AnalyticsKey.ContentCurrentStepCount] = ""
    dataMap[AnalyticsKey.ContentSxSProgress] = ""

    // Link data is optional here and is added unchanged.
    linkData?.let {
      dataMap.putAll(
        linkData.analyticsMap
      )
    }
    dataMap.putAll(buildPageInfo(recipeData).analyticsMap)
    analyticsService.trackState(AnalyticsState.PageLoad, dataMap)

  }

  fun trackLandscapeChange(
    recipeData: RecipeAnalyticsMap
  ) {
    val data = mutableMapOf<AnalyticsKey, String>()
    data.putAll(recipeData.analyticsMap)

    // Adding empty values because this specific page always sends these elements
    data[AnalyticsKey.ContentTotalStepCount] = ""
    data[AnalyticsKey.ContentCurrentStepCount] = ""
    data[AnalyticsKey.ContentSxSProgress] = ""

    // The target is the same string that buildPageInfo uses as the page name.
    val linkData = AnalyticsLinkData(
      moduleName = "player orientation",
      linkTitle = "change to landscape",
      targetURL = "fnk:player:recipe player:${recipeData.recipeTitle ?: ""}",
      locUrl = "on-page interaction",
      linkPosition = "0"
    )
    data.putAll(linkData.analyticsMap)
    data.putAll(buildPageInfo(recipeData).analyticsMap)

    analyticsService.trackAction(AnalyticsAction.VideoPlayerOrientationChange, data)
  }

  /**
   * Same as trackLandscapeChange but with the portrait link title; the action type is shared.
   */
  fun trackPortraitChange(
    recipeData: RecipeAnalyticsMap
  ) {
    val data = mutableMapOf<AnalyticsKey, String>()
    data.putAll(recipeData.analyticsMap)

    // Adding empty values because this specific page always sends these elements
    data[AnalyticsKey.ContentTotalStepCount] = ""
    data[AnalyticsKey.ContentCurrentStepCount] = ""
    data[AnalyticsKey.ContentSxSProgress] = ""

    val linkData = AnalyticsLinkData(
      moduleName = "player orientation",
      linkTitle = "change to portrait",
      targetURL = "fnk:player:recipe player:${recipeData.recipeTitle ?: ""}",
      locUrl = "on-page interaction",
      linkPosition = "0"
    )
    data.putAll(linkData.analyticsMap)
    data.putAll(buildPageInfo(recipeData).analyticsMap)

    analyticsService.trackAction(AnalyticsAction.VideoPlayerOrientationChange, data)
  }

}
