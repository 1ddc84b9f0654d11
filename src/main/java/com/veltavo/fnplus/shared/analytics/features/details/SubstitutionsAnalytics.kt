/*
 * Sends one page-state event for the substitutions screen. It builds page data from the item's
 * title, merges it with the repository's current link data as context data and tracks it under the
 * page name.
 */
package com.veltavo.fnplus.shared.analytics.features.details

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.dto.CollectionItem

class SubstitutionsAnalytics(
  val analyticsService: AnalyticsService,
  val analyticsRepository: AnalyticsRepository
) {
  fun trackSubstitution(recipeItem: CollectionItem) {
    val pageData = createPageData(getTitle(recipeItem))
    val payload = mutableMapOf<String, Any>()
    payload.putAll(pageData.toContextData())
    // Link entries go in after page entries, so on a shared key the link value replaces the page
    // value.
    payload.putAll(analyticsRepository.currentLinkData().toContextData())
    analyticsService.trackPageState(pageData.pageName, payload)
  }

  private fun createPageData(title: String): AnalyticsPageData {
    return AnalyticsPageData(
      contentSiteSection = AnalyticsConstants.RecipeDetails.PageData.Substitutions.ContentSiteSection.value,
      contentSubSection = AnalyticsConstants.RecipeDetails.PageData.Substitutions.ContentSubSection.value,
      contentPageType = AnalyticsConstants.RecipeDetails.PageData.Substitutions.ContentPageType.value,
      pageName = AnalyticsConstants.RecipeDetails.PageData.Substitutions.PageName.value.replace(
        "PLACEHOLDER",
        title
      )
    )
  }

  private fun getTitle(item: CollectionItem): String {
    // A null title gives an empty string, which removes the placeholder from the page name.
    return item.title.orEmpty()
  }
}
