/*
 * Only holds an analytics service and repository as public properties; it has no methods.
 */
package com.veltavo.fnplus.shared.analytics.features.reviews

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class ReviewAnalyticsSetup(
  val analyticsService: AnalyticsService,
  val analyticsRepository: AnalyticsRepository
) {

}
