/*
 * Records analytics for the ingredient peek view in two steps. trackIngredientPeek builds link
 * data for the tap and hands it to the repository. trackPageLoad later reads the repository's
 * current link data, points its target at the peek page name and sends it with the page data as
 * one page-load state.
 */
package com.veltavo.fnplus.shared.analytics.features.details

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class IngredientPeekAnalytics(
  val analyticsService: AnalyticsService,
  val analyticsLinkDataRepository: AnalyticsRepository
) {

  fun trackPageLoad(recipeTitle: String) {
    val pageData = createPageData(recipeTitle)
    // The stored link data now points at the ingredient peek page
    val linkData = analyticsLinkDataRepository.currentLinkData().copy(targetURL = pageData.pageName)
    val payload = mutableMapOf<AnalyticsKey, String>()
    // Link keys are added after page keys, so on any shared key the link value wins.
    payload.putAll(pageData.toAnalyticsMap())
    payload.putAll(linkData.toAnalyticsMap())
    analyticsService.trackState(AnalyticsState.PageLoad, payload)
  }

  fun trackIngredientPeek(recipeTitle: String) {
    val linkData = AnalyticsLinkData(
      moduleName = AnalyticsConstants.RecipeDetails.Module.IngredientPeek.value,
      linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.ViewIngredientPeek.value,
      locUrl = AnalyticsConstants.RecipeDetails.PageData.Single.PageName.value.replace(
        "PLACEHOLDER",
        recipeTitle
      )
    )
    analyticsLinkDataRepository.updateLinkData(linkData)
  }

  private fun createPageData(name: String): AnalyticsPageData {
    return AnalyticsPageData(
      contentSiteSection = AnalyticsConstants.RecipeDetails.PageData.IngredientPeek.ContentSiteSection.value,
      contentSubSection = AnalyticsConstants.RecipeDetails.PageData.IngredientPeek.ContentSubSection.value,
      contentPageType = AnalyticsConstants.RecipeDetails.PageData.IngredientPeek.ContentPageType.value,
      pageName = AnalyticsConstants.RecipeDetails.PageData.IngredientPeek.PageName.value.replace(
        "PLACEHOLDER",
        name
      )
    )
  }
}
