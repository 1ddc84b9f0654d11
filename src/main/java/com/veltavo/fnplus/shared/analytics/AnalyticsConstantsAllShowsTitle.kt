package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsAllShowsTitle(val value: String) {
    BackButton("back button"),
    ShowCard("show card"),
    /**
     * TapLetter is the only value here that ends with a colon.
     */
    TapLetter("tap letter:")
}
