/*
 * Formats millisecond durations for logs: 1500 becomes "1s (1500 ms)", and zero or negative
 * becomes "-".
 */
package com.veltavo.fnplus.shared.analytics.features.classes.live

object LoadTimeFormatter {
    fun formatLoadTime(durationMs: Long): String {
        return formatDurationMs(durationMs)
    }

    fun formatDurationMs(durationMs: Long): String {
        return if (durationMs > 0)
            "${(durationMs / 1000)}s ($durationMs ms)"
        else "-"
    }
}
