package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Review$Action`(val value: String)
{
    /**
     * Only review action; the string is compared and reported exactly, spaces included.
     */
    SubmitReview("submit review")
}
