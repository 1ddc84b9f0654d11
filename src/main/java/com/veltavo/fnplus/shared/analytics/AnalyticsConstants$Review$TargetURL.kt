package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Review$TargetURL`(val value: String)
{
    /**
     * Hyphenated "on-page"; the Search variant is spelled "on page".
     */
    OnPageInteraction("on-page interaction")
}
