/*
 * Tests DateUtils' duration text, timestamp formatting and ISO 8601 parsing, and the expiry check
 * in ContentItemUtils that uses it. The tests that depend on the default time zone set it
 * themselves and restore the old zone in finally, so later tests in the same JVM are not shifted.
 */
package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateUtilsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val dateUtils = DateUtils()

    @Test
    fun durationSplitsHoursAndMinutes() {
        // 135 minutes splits into 2 hours and 15 minutes, and an hour count of 1 takes the
        // singular "hr".
        assertEquals("2 hrs 15 mins", dateUtils.formatDuration(context, 135))
        assertEquals("1 hr", dateUtils.formatDuration(context, 60))
        assertEquals("45 mins", dateUtils.formatDuration(context, 45))
    }

    @Test
    fun missingOrZeroDurationReadsAsZeroMinutes() {
        // A null duration reads the same as zero.
        assertEquals("0 mins", dateUtils.formatDuration(context, null))
        assertEquals("0 mins", dateUtils.formatDuration(context, 0))
    }

    @Test
    fun negativeDurationGetsALeadingMinus() {
        // -75 minutes keeps its sign apart, as "- ", followed by the text for 75 minutes (1 hr 15
        // mins).
        assertEquals("- 1 hr 15 mins", dateUtils.formatDuration(context, -75))
    }

    @Test
    fun timestampIsInSeconds() {
        val zone = TimeZone.getDefault()
        // Set to UTC so the formatted day does not depend on the machine's time zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // 2021-03-04T00:00:00Z
            assertEquals("03-04-2021", DateUtils().formatTimestamp(1614816000L))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun isoExpiryIsReadAsUtc() {
        val zone = TimeZone.getDefault()
        // GMT+14 is far from UTC, so a parser that used the default zone would be 14 hours off.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+14"))
        try {
            val parsed = DateUtils().ISO8601DateFormat.parse("2021-03-04T00:00:00Z")!!
            // The expected value is the previous test's seconds value times 1000, as milliseconds.
            assertEquals(1614816000000L, parsed.time)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun contentItemExpiry() {
        val utils = ContentItemUtils(context, SystemUtils(context), dateUtils)
        val item = ContentItem()
        // A missing expiry date counts as expired, just like a date in the past.
        assertTrue("no expiry date counts as expired", utils.isExpired(item))
        item.expiresAt = "2001-01-01T00:00:00Z"
        assertTrue(utils.isExpired(item))
        item.expiresAt = "2999-01-01T00:00:00Z"
        assertFalse(utils.isExpired(item))
    }
}
