package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Schedule$LinkTitle`(val value: String)
{
    Back("back"),
    SetReminder("set reminder"),
    DeleteReminder("delete reminder"),
    /**
     * Same "class card" value as the Search LinkTitle.ClassCard.
     */
    ClassCard("class card")
}
