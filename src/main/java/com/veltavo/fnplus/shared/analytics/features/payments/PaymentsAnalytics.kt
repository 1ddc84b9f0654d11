package com.veltavo.fnplus.shared.analytics.features.payments

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms

/**
 * The plan selection's analytics: the choose-plan page as it is viewed and loaded, which plan was
 * picked (the priciest or a lower one), and the upsell as it is viewed.
 */
class PaymentsAnalytics(
  private val analyticsService: AnalyticsService,
  private val analyticsRepository: AnalyticsRepository
) {

  private val selectPlanPageData = AnalyticsPageData(
    contentSiteSection = AnalyticsConstants.PurchasePages.PageData.SelectPlan.ContentSiteSection.value,
    contentPageType = AnalyticsConstants.PurchasePages.PageData.SelectPlan.ContentPageType.value,
    pageName = AnalyticsConstants.PurchasePages.PageData.SelectPlan.PageName.value
  )

  /** The plans screen opened: the choose-plan page view event. */
  fun trackPlansViewed() {
    analyticsService.trackEvent(Events.Name.CHOOSE_PLAN_PAGE_VIEW, emptyMap(), listOf(AnalyticsPlatforms.Apptentive))
  }

  /** The plans are shown: a page load of the choose-plan page with the link that led there. */
  fun trackPlansLoaded() {
    val params = linkedMapOf<AnalyticsKey, String>()
    params.putAll(selectPlanPageData.toPageLoadFields())
    params.putAll(analyticsRepository.currentLinkData().toMap())
    analyticsService.trackState(AnalyticsState.PageLoad, params)
  }

  /** The plans screen closed without a purchase: the close link is kept for the next page. */
  fun trackPlansClosed() {
    analyticsRepository.updateLinkData(
      AnalyticsLinkData(
        moduleName = AnalyticsConstants.PurchasePages.Module.Close.value,
        linkTitle = AnalyticsConstants.PurchasePages.Module.Close.value,
        locUrl = selectPlanPageData.pageUrl,
        linkPosition = "0"
      )
    )
  }

  fun trackHighestPriceSelected() = trackPlanTap(AnalyticsConstants.PurchasePages.Module.AnnualSubscription.value)

  fun trackLowerPriceSelected() = trackPlanTap(AnalyticsConstants.PurchasePages.Module.MonthlySubscription.value)

  /** The upsell texts were shown with the plans. */
  fun trackUpsellViewed() {
    analyticsService.trackEvent(Events.Name.UPSELL_PAGE_VIEW, emptyMap(), listOf(AnalyticsPlatforms.Apptentive))
  }

  /** A plan was picked: the choose-plan tap event with the plan's module. */
  private fun trackPlanTap(module: String) {
    analyticsService.trackEvent(
      Events.Name.CHOOSE_PLAN_PAGE_TAP,
      mapOf(Events.Fields.MODULE_NAME to module),
      listOf(AnalyticsPlatforms.Apptentive)
    )
  }
}
