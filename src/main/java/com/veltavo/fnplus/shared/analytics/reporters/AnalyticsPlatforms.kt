package com.veltavo.fnplus.shared.analytics.reporters

/**
 * The platform a reporter sends to. AnalyticsService keeps one reporter per platform, and an event
 * goes only to the reporters of the platforms its caller lists.
 */
enum class AnalyticsPlatforms {
    Adobe,
    Apptentive,
    Kochava,
    Qualtrics,
    UserIQ,
    /** The opened deep links, requested back so their clicks count (OkHttpReporter). */
    DeepLinkTracking
}
