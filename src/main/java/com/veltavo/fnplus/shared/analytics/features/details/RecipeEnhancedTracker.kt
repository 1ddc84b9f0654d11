/*
 * Sends recipe-detail analytics through the helpers of BaseEnhancedAnalytics. Review, more-reviews
 * and substitution taps build link data and pass it to saveLinkData. The dismissal of
 * substitutions goes at once through trackAction with a hand-built key map, and a recipe view goes
 * to trackUserIqEvent. Each location value comes from createPageData or the same single-recipe
 * page name pattern, so all events for one recipe carry the same page name.
 */
package com.veltavo.fnplus.shared.analytics.features.details

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.protocols.RecipeAnalyticsMap
import com.veltavo.fnplus.shared.analytics.providers.BaseUserIqProperties
import com.veltavo.fnplus.shared.analytics.providers.RecommendationBlockProperties
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.enhanced.BaseEnhancedAnalytics
import com.veltavo.fnplus.shared.analytics.enhanced.EnhancedAnalyticsLogger

class RecipeEnhancedTracker(
  analyticsPersistentDataManager: AnalyticsPersistentDataManager,
  analyticsLinkDataRepository: AnalyticsRepository,
  enhancedAnalyticsLogger: EnhancedAnalyticsLogger,
  analyticsReporters: AnalyticsReporterProvider
) : BaseEnhancedAnalytics(
  analyticsLinkDataRepository = analyticsLinkDataRepository,
  analyticsPersistentDataManager = analyticsPersistentDataManager,
  enhancedAnalyticsLogger = enhancedAnalyticsLogger,
  analyticsReporters = analyticsReporters
) {

  fun trackReviewThisRecipe(recipeTitle: String) {
    val pageData = createPageData(recipeTitle)

    // Differs from trackMoreReviews only in the link title; target and position are both the
    // literal "0".
    val data = AnalyticsLinkData(
      moduleName = AnalyticsConstants.ModuleName.RecipeReviews.value,
      linkTitle = AnalyticsConstants.LinkTitle.ReviewThisRecipe.value,
      locUrl = pageData.pageName,
      targetURL = "0",
      linkPosition = "0"
    )
    saveLinkData(analyticsLinkData = data)
  }

  fun trackMoreReviews(recipeTitle: String) {
    val pageData = createPageData(recipeTitle)

    val data = AnalyticsLinkData(
      moduleName = AnalyticsConstants.ModuleName.RecipeReviews.value,
      linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.MoreReviews.value,
      locUrl = pageData.pageName,
      targetURL = "0",
      linkPosition = "0"
    )

    saveLinkData(analyticsLinkData = data)
  }

  fun trackRecipeViewed(
    metadata: BaseUserIqProperties,
    recommendationBlockProperties: RecommendationBlockProperties?
  ) {
    val properties = metadata.toProperties()
    // Null recommendation properties give a null map, so null reaches trackUserIqEvent as the
    // fourth argument.
    val recommendationData = recommendationBlockProperties?.toMap()
    trackUserIqEvent(
      AnalyticsConstants.UserIq.EventObject.Recipe,
      AnalyticsConstants.UserIq.EventAction.Viewed,
      properties,
      recommendationData
    )
  }

  fun trackSubstitutionsDismiss(recipeProtocol: RecipeAnalyticsMap) {
    // The keys are set by hand rather than through AnalyticsLinkData, and the map goes out as
    // action metadata instead of through saveLinkData.
    val data = mutableMapOf<AnalyticsKey, String>()
    // A null recipe title becomes empty, so the placeholder is removed from the page name instead
    // of the call failing.
    val pageData = createPageData(recipeProtocol.recipeTitle.orEmpty())

    data[AnalyticsKey.ModuleName] = AnalyticsConstants.RecipeDetails.Module.Ingredients.value
    data[AnalyticsKey.LinkTitle] = AnalyticsConstants.RecipeDetails.LinkTitle.DismissSubstitutions.value
    data[AnalyticsKey.LocURL] = pageData.pageName
    data[AnalyticsKey.TargetURL] = AnalyticsConstants.RecipeDetails.TargetURL.OnPageInteraction.value

    trackAction(
      action = AnalyticsAction.SubstitutionsDismiss,
      metaData = data
    )
  }

  fun trackSubstitutions(item: RecipeAnalyticsMap) {
    val linkData = AnalyticsLinkData(
      moduleName = AnalyticsConstants.RecipeDetails.Module.Ingredients.value,
      linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.Substitutions.value,
      locUrl = AnalyticsConstants.RecipeDetails.PageData.Single.PageName.value.replace(
        "PLACEHOLDER",
        item.recipeTitle.orEmpty()
      ),
      targetURL = AnalyticsConstants.RecipeDetails.PageData.Substitutions.PageName.value.replace(
        "PLACEHOLDER",
        item.recipeTitle.orEmpty()
      ),
      linkPosition = "0"
    )

    saveLinkData(analyticsLinkData = linkData)
  }

  /**
   * Public so callers can get the single-recipe page data. Every occurrence of "PLACEHOLDER" in
   * the page name constant is replaced by the title, and a constant without it is left unchanged.
   * Example: an empty title just deletes the placeholder.
   */
  fun createPageData(recipeTitle: String): AnalyticsPageData {
    return AnalyticsPageData(
      contentSiteSection = AnalyticsConstants.RecipeDetails.PageData.Single.ContentSiteSection.value,
      contentSubSection = AnalyticsConstants.RecipeDetails.PageData.Single.ContentSubSection.value,
      contentPageType = AnalyticsConstants.RecipeDetails.PageData.Single.ContentPageType.value,
      pageName = AnalyticsConstants.RecipeDetails.PageData.Single.PageName.value.replace(
        "PLACEHOLDER",
        recipeTitle
      ),
    )
  }
}
