package com.veltavo.fnplus.shared.analytics.features.payments

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

/**
 * Holds the analytics service and repository and defines no tracking methods.
 */
class PaymentsAnalytics(
  private val analyticsService: AnalyticsService,
  private val analyticsRepository: AnalyticsRepository
) {

}
