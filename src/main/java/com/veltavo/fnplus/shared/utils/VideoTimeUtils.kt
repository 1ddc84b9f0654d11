/*
 * Converts video times between milliseconds, seconds, "M:SS" text and the strings shown or stored
 * for them. The top-level functions do the work, and the VideoTimeUtils object only forwards to
 * them under its own names. formatTimeWithFrames writes "HH:MM:SS:00". parseTimestampToMillis
 * reads that shape back by dropping the last three characters before matching, so the two work as
 * a pair. formatElapsedTime and formatVideoDuration produce display text only.
 */
package com.veltavo.fnplus.shared.utils

import android.text.TextUtils
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Whole minutes by integer division, so "150" gives "2". A null input gives the text "null", and
 * text that is not an integer throws NumberFormatException.
 */
fun secondsToMinutes(seconds: String?): String {
    return (seconds?.toInt()?.div(60)).toString()
}

fun formatVideoDuration(videoDuration: String): String {
    if (TextUtils.isEmpty(videoDuration)) {
        return ""
    }

    val durationParts = videoDuration.split(":")

    val formattedDurationBuilder = StringBuilder()

    // The input is split on ":": one part is seconds, and two parts are minutes and seconds. Any
    // other count leaves the builder empty, so the result is "".
    when (durationParts.size) {
        1 -> {
            // Leading zeros are stripped and an all-zero value shows as 1, so "05" gives "5s" and
            // "00" gives "1s".
            var formattedSeconds = durationParts[0].replace("^0+".toRegex(), "")
            if (formattedSeconds.isEmpty()) {
                formattedSeconds = "1"
            }
            formattedDurationBuilder.append(formattedSeconds)
                .append("s")
        }

        2 -> try {
            val minutes = durationParts[0].toInt()
            val seconds = durationParts[1].toFloat()

            // Seconds round to the nearest minute and the result is at least 1. "3:45" gives 3 +
            // round(0.75) = "4m", and "0:20" gives 0, which is shown as "1m".
            val roundedMinutes = minutes + (seconds / 60f).roundToInt()

            formattedDurationBuilder.append(max(roundedMinutes, 1))
                .append("m")
        } catch (exception: NumberFormatException) {
            // Parts that are not numbers fall back to the raw input text.
            formattedDurationBuilder.append(videoDuration)
        }
    }

    return formattedDurationBuilder.toString()
}

fun Long.isLongerThanFiveMinutes(): Boolean {
    // 5 minutes in milliseconds
    return this > 300000
}

fun formatElapsedTime(timeMs: Long): String {
    // The hour field is taken within a day (modulo 24), and it is left out when zero. 3,725,000 ms
    // is 3,725 s, giving "01:02:05", while 65,000 ms gives "01:05".
    val totalSeconds = timeMs / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600 % 24

    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}

fun formatTimeWithFrames(timeMs: Long): String {
    // Negative times show as zero, and the trailing frame field is always "00", so 3,725,000 ms
    // gives "01:02:05:00".
    val adjustedTimeMs = if (timeMs <= 0) 0L else timeMs
    val totalSeconds = adjustedTimeMs / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600 % 24
    return String.format("%02d:%02d:%02d", hours, minutes, seconds).plus(":00")
}

fun parseTimestampToMillis(stamp: String): Long {
    if (stamp.isBlank()) {
        return 0
    }
    // Drops the last three characters, which is the ":00" frame field written by
    // formatTimeWithFrames, so a non-blank stamp needs at least three characters. What remains is
    // read as H:M:S when it is longer than five characters, and as M:S otherwise.
    val adjustedTimestamp = stamp.substring(0, stamp.length - 3)
    return when {
        adjustedTimestamp.length > 5 -> {
            val pattern: Pattern = Pattern.compile("(\\d+):(\\d+):(\\d+)")
            val matcher: Matcher = pattern.matcher(adjustedTimestamp)
            if (!matcher.matches()) {
                return 0
            }
            // "01:02:05:00" gives (3600 + 120 + 5) × 1000 = 3,725,000 ms. A stamp that does not
            // match the pattern returns 0.
            val hours = matcher.group(1).toInt()
            val minutes = matcher.group(2).toInt()
            val seconds = matcher.group(3).toInt()
            (((hours * 3600) + (minutes * 60) + seconds) * 1000).toLong()
        }
        else -> {
            val pattern = Pattern.compile("(\\d+):(\\d+)")
            val matcher = pattern.matcher(adjustedTimestamp)
            if (!matcher.matches()) {
                return 0
            }
            // "02:05:00" is cut to "02:05" and gives 125,000 ms.
            val minutes = matcher.group(1).toInt()
            val seconds = matcher.group(2).toInt()
            (((minutes * 60) + seconds) * 1000).toLong()
        }
    }
}

/**
 * The same functions under the names that callers reach through `VideoTimeUtils.`: a timestamp is
 * written with frames ("HH:MM:SS:00") and read back by parseMillis; a duration is elapsed time.
 */
object VideoTimeUtils {
    fun secondsToMinutes(seconds: String?): String = com.veltavo.fnplus.shared.utils.secondsToMinutes(seconds)

    fun formatVideoDuration(videoDuration: String): String =
        com.veltavo.fnplus.shared.utils.formatVideoDuration(videoDuration)

    fun formatElapsedTime(timeMs: Long): String = com.veltavo.fnplus.shared.utils.formatElapsedTime(timeMs)

    fun formatDuration(timeMs: Long): String = formatElapsedTime(timeMs)

    fun formatTimeWithFrames(timeMs: Long): String = com.veltavo.fnplus.shared.utils.formatTimeWithFrames(timeMs)

    fun formatTimestamp(timeMs: Long): String = formatTimeWithFrames(timeMs)

    fun parseTimestampToMillis(stamp: String): Long = com.veltavo.fnplus.shared.utils.parseTimestampToMillis(stamp)

    fun parseMillis(stamp: String): Long = parseTimestampToMillis(stamp)
}
