/*
 * Turns a duration into text, either spelled out through the hourFull and minuteFull plural
 * resources of the given Resources, or as a short "Xh Ym" string. Minute input is scaled to
 * seconds, so both long forms go through formatSeconds.
 */
package com.veltavo.fnplus.shared.utils.converters

import android.content.res.Resources
import com.veltavo.fnplus.shared.utils.R
import java.util.concurrent.TimeUnit

object DurationFormatter {
    fun formatMinutes(resources: Resources, durationInMinutes: Int): String {
        val durationInSeconds = durationInMinutes * 60
        return formatSeconds(resources, durationInSeconds)
    }
    fun formatSeconds(resources: Resources, durationInSeconds: Int): String {
        // Leftover seconds below a minute are dropped. 3,900 s gives the hour and 5-minute plurals
        // joined by a space, 3,600 s gives the hour alone, and 45 s gives the zero-minute plural.
        val hours = durationInSeconds / 3600
        val minutes = (durationInSeconds % 3600) / 60
        return when {
            hours > 0 && minutes > 0 -> {
                val dHour = resources.getQuantityString(R.plurals.hourFull, hours, hours)
                val dMinute = resources.getQuantityString(R.plurals.minuteFull, minutes, minutes)
                "$dHour $dMinute"
            }
            hours > 0 -> {
                resources.getQuantityString(R.plurals.hourFull, hours, hours)
            }
            else -> {
                resources.getQuantityString(R.plurals.minuteFull, minutes, minutes)
            }
        }
    }

    fun formatMinutesShort(durationInMinutes: Int): String {
        // Splits the input into hours and remaining minutes: 125 gives "2h 5m", 120 gives "2h 0m",
        // and 45 gives "45m".
        val hours = durationInMinutes / 60
        val minutes = durationInMinutes - hours * 60
        return when {
            hours > 0 && durationInMinutes > 0 -> {
                "${hours}h ${minutes}m"
            }
            hours > 0 -> {
                "${hours}h"
            }
            else -> {
                "${durationInMinutes}m"
            }
        }
    }

    fun formatSecondsShort(durationInSeconds: Int): String {
        val hours = TimeUnit.SECONDS.toHours(durationInSeconds.toLong())
        // minutes is the total, so the hour part is taken off when printed. 3,900 s gives 1 h and
        // 65 min, shown as "1h 5m".
        val minutes = TimeUnit.SECONDS.toMinutes(durationInSeconds.toLong())
        return when {
            hours > 0 && minutes > 0 -> {
                "${hours}h ${minutes - 60 * hours}m"
            }
            hours > 0 -> {
                "${hours}h"
            }
            else -> {
                "${minutes}m"
            }
        }
    }
}
