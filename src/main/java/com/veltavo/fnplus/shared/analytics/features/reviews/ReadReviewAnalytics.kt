/*
 * Reports the read-review page for the recipe held by the recipe detail repository.
 * trackWriteReviewClick hands a write-review link to the analytics repository. trackPageLoad sends
 * a page load that merges, in this order, the repository's link fields, page fields built from the
 * recipe title and the recipe's own fields.
 */
package com.veltavo.fnplus.shared.analytics.features.reviews

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class ReadReviewAnalytics(
  private val analyticsService: AnalyticsService,
  private val analyticsRepository: AnalyticsRepository,
  private val recipeDetailAnalyticsRepository: RecipeDetailAnalyticsRepository
) {

  /**
   * Each "PLACEHOLDER" in the read-review template is replaced with forItem, so an empty title
   * leaves nothing in its place.
   */
  fun buildPageInfo(forItem: String): AnalyticsPageData {
    return AnalyticsPageData(
      contentSiteSection = AnalyticsConstants.ContentSiteSection.Recipes.value,
      contentSubSection = "",
      contentPageType = AnalyticsConstants.ContentPageType.ReadReview.value,
      pageName = AnalyticsConstants.PageName.ReadReview.value.replace("PLACEHOLDER", forItem)
    )
  }

  fun trackWriteReviewClick() {
    val recipeData = recipeDetailAnalyticsRepository.getAnalyticsProvider()
    // No locUrl argument is given, so that field takes AnalyticsLinkData's default.
    val linkData = AnalyticsLinkData(
      moduleName = AnalyticsConstants.ModuleName.WriteReview.value,
      linkTitle = AnalyticsConstants.LinkTitle.WriteReview.value,
      targetURL = AnalyticsConstants.PageName.ReadReview.value.replace(
        "PLACEHOLDER",
        recipeData.recipeTitle ?: ""
      ),
      linkPosition = "0"
    )

    analyticsRepository.trackLinkClick(linkData)
    // Value is read but not used
    analyticsRepository.linkData
  }

  fun trackPageLoad() {
    val dataMap = mutableMapOf<AnalyticsKey, String>()
    val recipeData = recipeDetailAnalyticsRepository.getAnalyticsProvider()
    val pageData = buildPageInfo(recipeData.recipeTitle ?: "")

    // Recipe fields are added last, so they override link and page fields on shared keys.
    dataMap.putAll(analyticsRepository.linkData.analyticsMap)
    dataMap.putAll(pageData.analyticsMap)
    dataMap.putAll(recipeData.analyticsMap)
    analyticsService.trackState(AnalyticsState.PageLoad, dataMap)

  }

}
