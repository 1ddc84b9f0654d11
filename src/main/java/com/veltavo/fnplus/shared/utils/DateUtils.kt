/*
 * Holds shared SimpleDateFormat instances. Each is built lazily on first access by createFormat,
 * with an English locale and the default time zone at that moment. Output therefore does not
 * follow the user's language.
 */
package com.veltavo.fnplus.shared.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateUtils {
    companion object {
        private val ISO8601DateFormat: SimpleDateFormat by lazy { createFormat("yyyy-MM-dd'T'HH:mm:ss'Z'") }
        /**
         * An unquoted Z prints a numeric offset such as +0000, unlike the quoted 'Z' above, which
         * is literal text.
         */
        val ISO8601DateFormatModified: SimpleDateFormat by lazy { createFormat("yyyy-MM-dd'T'HH:mm:ssZ") }
        val StandardDateFormat: SimpleDateFormat by lazy { createFormat("MMMM dd, yyyy") }
        private val HeaderDateFormat: SimpleDateFormat by lazy { createFormat("EEEE MMMM d") }
        private val StartTimeDateFormat: SimpleDateFormat by lazy { createFormat("h:mmaa") }
        val MinSecDateFormat: SimpleDateFormat by lazy { createFormat("m:ss") }
        /** The countdown form ("Starts in 9:59"): minutes and seconds of a time left. */
        val standardDateFormatLazy: SimpleDateFormat
            get() = MinSecDateFormat

        /**
         * Each call returns a new instance, while the lazy properties above keep reusing theirs.
         */
        fun createFormat(pattern: String): SimpleDateFormat {
            return SimpleDateFormat(pattern, Locale.ENGLISH).apply {
                timeZone = TimeZone.getDefault()
            }
        }
    }
}
