package com.fenbevex.android.foodnetwork.util

import android.content.Context
import com.fenbevex.android.foodnetwork.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Helper methods for common date/time/duration operations
 */
class DateUtils {

    val ISO8601DateFormat: SimpleDateFormat by lazy { newDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") } }

    private val AnalyticDateFormat: SimpleDateFormat by lazy { newDateFormat("MM-dd-yyyy") }

    /**
     * How long a fetched item stays fresh in the cache when the server gives it no expiry: thirty
     * minutes, the cache duration the program's config falls back to.
     */
    fun getCacheDurationMillis(): Long = 30 * 60 * 1000L

    /** Now, in the ISO 8601 UTC form of ISO8601DateFormat, e.g. "2026-12-16T04:50:00Z". */
    fun getCurrentDate(): String = ISO8601DateFormat.format(Date())

    /**
     * The timestamp is in seconds, so 90 becomes 90000 ms for Date.
     */
    fun formatTimestamp(timestamp: Long): String = AnalyticDateFormat.format(Date(timestamp * 1000))

    fun formatDuration(activityContext: Context, integer: Int?): String = activityContext.resources.let { resources ->

        if (integer == null || integer == 0) {
            return@let resources.getQuantityString(R.plurals.meal_plan_recipe_minutes, 0, 0)
        }

        // For 135, hours is 2 and minutes is 15. For -75, both are negative (-1 and -15), so the
        // result is "- " followed by the 1-hour and 15-minute texts.
        val hours = integer / 60
        val minutes = integer % 60
        val buffer = StringBuffer()

        if (hours < 0 || minutes < 0) {
            buffer.append("- ")
        }

        if (hours != 0) {
            val absHours = abs(hours)
            buffer.append(resources.getQuantityString(R.plurals.meal_plan_recipe_hours, absHours, absHours))
            if (minutes != 0) {
                buffer.append(" ")
            }
        }

        if (minutes != 0) {
            val absMinutes = abs(minutes)
            buffer.append(resources.getQuantityString(R.plurals.meal_plan_recipe_minutes, absMinutes, absMinutes))
        }

        buffer.toString()
    }

    private fun newDateFormat(pattern: String) = SimpleDateFormat(pattern, Locale.ENGLISH).apply {
        timeZone = TimeZone.getDefault()
    }

}
