package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Schedule$ModuleName`(val value: String)
{
    Reminder("reminder"),
    Back("back"),
    /**
     * Constant is ScheduleClasses, but the value is "scheduled classes".
     */
    ScheduleClasses("scheduled classes")
}
