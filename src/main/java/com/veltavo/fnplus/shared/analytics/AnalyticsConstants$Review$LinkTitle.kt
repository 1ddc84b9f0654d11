package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Review$LinkTitle`(val value: String)
{
    Submit("submit"),
    /**
     * Value is "close button", not the plain "close" used by Module.Close.
     */
    CloseButton("close button")
}
