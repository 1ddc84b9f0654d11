/*
 * Turns epoch-millisecond timestamps into display strings and parses ISO 8601 text back into dates
 * or millis. The formatters share one path: a US-locale SimpleDateFormat renders the timestamp,
 * removeZeroMinutes and then formatAmPm rework the text, and replaceDayWithOrdinal or a string
 * resource finishes it. formatRelativeDay picks between Android's relative day text and a weekday
 * name. Both parsers build the same pattern but differ on failure: parseIso8601Date returns the
 * current time, iso8601ToMillis returns 0. DateTimeUtils wraps five of these calls in one object.
 */
package com.veltavo.fnplus.shared.utils.parsers

import android.content.Context
import android.text.format.DateUtils
import com.veltavo.fnplus.shared.utils.R
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Formats a timestamp into the aired-on string resource. */
fun formatAiredOn(context: Context, timestampMillis: Long): String {
    val dateFormat = SimpleDateFormat("", Locale.US)
    val formatted = dateFormat.format(timestampMillis)
    val formattedAmPm = formatAmPm(removeZeroMinutes(formatted))
    return context.getString(R.string.aired_on, formattedAmPm)
}

/** Formats the date and appends the ordinal suffix to the day of month. */
fun formatDateWithOrdinal(timestampMillis: Long): String {
    val dateFormat = SimpleDateFormat("", Locale.US)
    val formatted = dateFormat.format(timestampMillis)
    return replaceDayWithOrdinal(timestampMillis, formatted)
}

/** Formats as [DateUtils.getRelativeTimeSpanString] for near days, otherwise as the weekday name. */
fun formatRelativeDay(timestampMillis: Long): String {
    val dayToday = Calendar.getInstance(Locale.getDefault())
    val dayClass = Calendar.getInstance(Locale.getDefault())
    dayClass.timeInMillis = timestampMillis
    // Both values come from DAY_OF_YEAR. Past days give a negative difference and also take the
    // relative branch. With today on day 100, day 101 gives 1 (relative) and day 103 gives 3
    // (weekday name).
    val dayDifference = dayClass.get(Calendar.DAY_OF_YEAR) - dayToday.get(Calendar.DAY_OF_YEAR)
    return if (dayDifference < 2) {
        getRelativeDayString(dayToday, dayClass)
    } else {
        getWeekdayName(timestampMillis)
    }
}

/** Formats the time of day. */
fun formatTimeOfDay(timestampMillis: Long): String {
    val dateFormat = SimpleDateFormat("", Locale.US)
    val formatted = dateFormat.format(timestampMillis)
    return formatAmPm(removeZeroMinutes(formatted))
}

/** Formats as "[day] @ [time]". */
fun formatDayAndTime(timestampMillis: Long): String =
    formatRelativeDay(timestampMillis) + " @ " + formatTimeOfDay(timestampMillis)

/** Formats a timestamp into the live-on string resource. */
fun formatLiveOn(context: Context, timestampMillis: Long): String {
    val dateFormat = SimpleDateFormat("", Locale.US)
    val formatted = dateFormat.format(timestampMillis)
    // The ordinal step runs last, on the reworked text, and reads the day from timestampMillis
    // rather than from the text.
    val formattedDay = replaceDayWithOrdinal(timestampMillis, formatAmPm(removeZeroMinutes(formatted)))
    return context.getString(R.string.live_on, formattedDay)
}

fun formatAmPm(text: String): String =
    text.replace("", "").replace("", "")

fun replaceDayWithOrdinal(timestampMillis: Long, text: String): String {
    // Calendar uses the default time zone, so the day of month is the device's local day.
    val cal = Calendar.getInstance().apply { this.timeInMillis = timestampMillis }
    val day = cal.get(Calendar.DAY_OF_MONTH)
    val dayWithSuffix = "$day${ordinalSuffix(day)}"
    // Only the first match of the day's digits is replaced, wherever it sits in text. For day 7,
    // the first "7" anywhere in the string gets the suffix.
    return text.replaceFirst(day.toString(), dayWithSuffix)
}

fun removeZeroMinutes(text: String): String =
    text.replace(":00", "")

fun getRelativeDayString(dayToday: Calendar, dayClass: Calendar): String =
    DateUtils.getRelativeTimeSpanString(
        dayClass.timeInMillis,
        dayToday.timeInMillis,
        DateUtils.DAY_IN_MILLIS,
        DateUtils.FORMAT_SHOW_WEEKDAY
    ).toString()

fun ordinalSuffix(day: Int): String =
    when {
        // This check comes before the last-digit rules, so 11, 12 and 13 never reach them. For
        // example, 12 stops here while 22 reaches the day % 10 == 2 branch.
        day in 11..13 -> ""
        day % 10 == 1 -> ""
        day % 10 == 2 -> ""
        day % 10 == 3 -> ""
        else -> ""
    }

fun getWeekdayName(timestampMillis: Long): String {
    // Gives the full weekday name in US English, in the default time zone.
    val dateFormat = SimpleDateFormat("EEEE", Locale.US)
    return dateFormat.format(timestampMillis)
}

fun parseTimestampMillis(startTimeStamp: String): Long = parseIso8601Date(startTimeStamp).time

fun parseIso8601Date(datetime: String?): Date =
    try {
        val isoPattern = buildString {
            append("yyyy-MM-dd'T'HH:mm:ss")
            // datetime!! throws on null inside the try, so a null input ends in the catch and
            // returns the current time.
            if (datetime!!.contains('Z', ignoreCase = true)) {
                append("")
            } else {
                // SimpleDateFormat treats non-letter characters as literal text. Without a Z, the
                // input must carry "+00:00" right after the seconds to parse.
                append("+00:00")
            }
        }
        val simpleDate = SimpleDateFormat(isoPattern, Locale.US)
        // Parsed fields are read as UTC, not device time.
        simpleDate.timeZone = TimeZone.getTimeZone("UTC")
        // Blank input returns the current time without parsing.
        if (datetime.isNullOrBlank()) Date() else simpleDate.parse(datetime)
    } catch (throwable: Throwable) {
        // This is logged at ERROR with the throwable, so a planted CrashlyticsTree also records it
        // as an exception.
        Timber.e(throwable, "ClassStartTimeParser")
        Date()
    }

/** Parses an ISO 8601 timestamp to epoch millis, or 0 when it cannot be parsed. */
fun iso8601ToMillis(iso8601: String): Long =
    try {
        val isoPattern = buildString {
            append("yyyy-MM-dd'T'HH:mm:ss")
            if (iso8601.contains('Z', ignoreCase = true)) {
                append("")
            } else {
                append("+00:00")
            }
        }
        val simpleDate = SimpleDateFormat(isoPattern, Locale.US)
        simpleDate.timeZone = TimeZone.getTimeZone("UTC")
        // A failed or null parse yields 0, the epoch, rather than the current time.
        simpleDate.parse(iso8601)?.time ?: 0L
    } catch (throwable: Throwable) {
        0L
    }

/** The date and time helpers above under one name, as their callers call them. */
object DateTimeUtils {
    /**
     * Each member shares its name with a top-level function, so the call needs the
     * package-qualified name. Unqualified, it would resolve to the member itself and recurse.
     */
    fun formatAiredOn(context: Context, timestampMillis: Long): String =
        com.veltavo.fnplus.shared.utils.parsers.formatAiredOn(context, timestampMillis)

    fun formatDayAndTime(timestampMillis: Long): String =
        com.veltavo.fnplus.shared.utils.parsers.formatDayAndTime(timestampMillis)

    fun formatLiveOn(context: Context, timestampMillis: Long): String =
        com.veltavo.fnplus.shared.utils.parsers.formatLiveOn(context, timestampMillis)

    fun parseTimestampMillis(startTimeStamp: String): Long =
        com.veltavo.fnplus.shared.utils.parsers.parseTimestampMillis(startTimeStamp)

    /**
     * iso8601ToMillis has a different name, so no qualification is needed here.
     */
    fun parseIso8601Millis(iso8601: String): Long = iso8601ToMillis(iso8601)
}
