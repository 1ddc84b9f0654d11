/*
 * Reports the create-review page for the recipe held by the recipe detail repository: a page load
 * and a submitted review. Both methods fetch that recipe's analytics provider on each call and
 * build page fields from its title. They merge several field groups into one map, adding the
 * recipe fields after the page and link fields so that they win on shared keys.
 */
package com.veltavo.fnplus.shared.analytics.features.reviews

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class CreateReviewAnalytics(
  private val analyticsService: AnalyticsService,
  private val analyticsRepository: AnalyticsRepository,
  private val recipeDetailAnalyticsRepository: RecipeDetailAnalyticsRepository
) {

  /**
   * Every "PLACEHOLDER" in the page-name template is replaced by forItem; a template without it is
   * left as is.
   */
  fun buildPageInfo(forItem: String): AnalyticsPageData {
    return AnalyticsPageData(
      contentSiteSection = AnalyticsConstants.ContentSiteSection.Recipe.value,
      contentSubSection = "",
      contentPageType = AnalyticsConstants.ContentPageType.CreateReview.value,
      pageName = AnalyticsConstants.PageName.CreateReview.value.replace("PLACEHOLDER", forItem)
    )
  }

  fun trackPageLoad() {
    val dataMap = mutableMapOf<AnalyticsKey,String>()
    val recipeData = recipeDetailAnalyticsRepository.getAnalyticsProvider()
    val pageData = buildPageInfo(recipeData.recipeTitle ?: "")

    // Link fields are read from the shared analytics repository rather than passed in.
    dataMap.putAll(analyticsRepository.linkData.analyticsMap)
    dataMap.putAll(pageData.analyticsMap)
    dataMap.putAll(recipeData.analyticsMap)
    analyticsService.trackState(AnalyticsState.PageLoad, dataMap)

  }

  fun trackSubmitReview(
    rating: Int,
    modifyingText: Boolean
  ) {
    val dataMap = mutableMapOf<AnalyticsKey, String>()
    val recipeData = recipeDetailAnalyticsRepository.getAnalyticsProvider()
    val pageInfo = buildPageInfo(recipeData.recipeTitle ?: "")
    val linkInfo = AnalyticsLinkData(
      moduleName = AnalyticsConstants.ModuleName.RecipeReview.value,
      linkTitle = AnalyticsConstants.LinkTitle.Submit.value,
      targetURL = AnalyticsConstants.TargetURL.OnPageInteraction.value,
      locUrl = pageInfo.pageName,
      linkPosition = "0"
    )

    dataMap.putAll(pageInfo.analyticsMap)
    dataMap.putAll(linkInfo.analyticsMap)
    dataMap.putAll(recipeData.analyticsMap)
    // These two fields are set last, so they override any same keys from the maps above. A rating
    // of 4 is sent as "4".
    dataMap[AnalyticsKey.ContentRatingModifyText] = if (modifyingText) "yes" else "no"
    dataMap[AnalyticsKey.ContentUpdateStarRating] = "$rating"

    analyticsService.trackAction(AnalyticsAction.SubmitReview, dataMap)
  }

}
