package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Schedule$Action`(val value: String)
{
    /**
     * Values match the LinkTitle SetReminder and DeleteReminder strings exactly.
     */
    SetReminder("set reminder"),
    DeleteReminder("delete reminder")
}
