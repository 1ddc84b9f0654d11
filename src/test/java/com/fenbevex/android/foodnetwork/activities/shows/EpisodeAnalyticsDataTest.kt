/*
 * Checks EpisodeAnalyticsData in two ways: building it from a PlayItem and reading the getShowData
 * map keyed by AnalyticsKey, and round-tripping it through an Android Parcel under Robolectric.
 * The parcel test compares the copy by equality, so a null number must come back as null rather
 * than 0.
 */
package com.fenbevex.android.foodnetwork.activities.shows

import android.os.Parcel
import com.fenbevex.android.foodnetwork.activities.shows.analytics.EpisodeAnalyticsData
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Episode playback reports each episode through EpisodeAnalyticsData, built from the PlayItem the
 * player gets and carried between screens as a Parcelable.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeAnalyticsDataTest {

    @Test
    fun lockedEpisodeReportsItsShowDataThroughTheProtocolMap() {
        // Going by the assertions, 90000L is the run time, 2 the season and 5 the episode.
        val item = PlayItem("ep1", "/ep1", "http://127.0.0.1/v.m3u8", null, 90000L, 2, 5,
            title = "Pie Night", showName = "Bake Club", requiresEntitlement = true)

        val data = EpisodeAnalyticsData(item).getShowData()

        assertEquals("Bake Club", data[AnalyticsKey.ShowTitle])
        assertEquals("Pie Night", data[AnalyticsKey.EpisodeTitle])
        // Season 2 and episode 5 are written as "season 2, episode 5".
        assertEquals("season 2, episode 5", data[AnalyticsKey.ShowSeasonEpisodeNum])
        assertEquals("90000", data[AnalyticsKey.ContentRunTime])
        // requiresEntitlement = true reports the access type as "locked".
        assertEquals("locked", data[AnalyticsKey.ContentAccessType])
    }

    @Test
    fun parcelKeepsNullNumbersApartFromZero() {
        val original = EpisodeAnalyticsData("Show", null, null, 0, "60", false, "2026-01-01", null, "tag")
        val parcel = Parcel.obtain()
        original.writeToParcel(parcel, 0)
        // Rewinding to position 0 makes createFromParcel read from the start of what was just
        // written.
        parcel.setDataPosition(0)

        val copy = EpisodeAnalyticsData.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(original, copy)
        assertEquals(null, copy.episodeNum)
        // A season of 0 must stay 0, while the null episode stays null.
        assertEquals(0, copy.seasonNum)
        assertEquals(false, copy.accessType)
    }
}
