/*
 * Declares an analytics feature that takes the analytics service and repository as plain
 * constructor parameters and has no body.
 */
package com.veltavo.fnplus.shared.analytics.features.alexa

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class AlexaAnalyticsFeature(
    analyticsService: AnalyticsService,
    analyticsRepository: AnalyticsRepository,
)
