package com.veltavo.fnplus.shared.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A class's saved progress is written with formatTimestamp and read back with parseMillis to
 * resume playback, so the two must agree.
 */
class VideoTimeUtilsTest {

    @Test
    fun savedTimestampResumesAtTheSameSecond() {
        val position = 3_725_000L
        val stamp = VideoTimeUtils.formatTimestamp(position)
        assertEquals("01:02:05:00", stamp)
        assertEquals(position, VideoTimeUtils.parseMillis(stamp))
        // Under an hour the stamp still carries hours and is read as H:M:S.
        assertEquals(61_000L, VideoTimeUtils.parseMillis(VideoTimeUtils.formatTimestamp(61_400L)))
    }
}
