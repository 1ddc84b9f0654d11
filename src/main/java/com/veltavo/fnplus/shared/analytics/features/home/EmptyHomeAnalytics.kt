/*
 * Declares a home analytics class with no body; its constructor takes an analytics service and
 * repository but keeps neither as a property.
 */
package com.veltavo.fnplus.shared.analytics.features.home

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class EmptyHomeAnalytics(
    analyticsService: AnalyticsService,
    analyticsRepository: AnalyticsRepository,
)
