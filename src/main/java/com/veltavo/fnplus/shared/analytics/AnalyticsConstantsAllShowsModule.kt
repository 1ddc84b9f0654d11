package com.veltavo.fnplus.shared.analytics

/**
 * Close maps to "back", not "close", so the name and the reported value differ.
 */
enum class AnalyticsConstantsAllShowsModule(val value: String) {
    Close("back"),
    AllShow("all shows"),
    LetterFilters("letter filters")
}
