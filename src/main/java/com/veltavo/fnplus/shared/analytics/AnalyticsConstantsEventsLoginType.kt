package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsEventsLoginType(val value: String) {
    /**
     * EMAIL is the only login type, and its value is lowercase.
     */
    EMAIL("email")
}
