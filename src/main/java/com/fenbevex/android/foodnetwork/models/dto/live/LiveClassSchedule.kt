/*
 * Builds ordered sets of live class schedules from either a navigation block or a collection item,
 * turning each child entry into an id, experience, start time and duration in milliseconds.
 */
package com.fenbevex.android.foodnetwork.models.dto.live

import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils

data class LiveClassSchedule(
    val liveClassId: String,
    val experience: String,
    val startTimeInMillis: Long,
    val durationInMillis: Long
)

fun mapToLiveClassSchedule(navItem: NavigationResponse.NavigationItem): Set<LiveClassSchedule> {
    /**
     * Any other block kind, including null, throws IllegalArgumentException before anything is
     * mapped.
     */
    require(navItem.blockKind == "live-and-upcoming-classes") { "only block kind that is live can be mapped" }
    /**
     * A linked set keeps the feed's order and, through data-class equality, drops entries whose
     * four values all match.
     */
    val schedules = linkedSetOf<LiveClassSchedule>()
    /**
     * Null items give an empty set; a missing duration becomes 0, and a duration of 90 becomes
     * 90000.
     */
    navItem.items?.forEach { collectionItem ->
        schedules += LiveClassSchedule(
            liveClassId = collectionItem.id,
            experience = collectionItem.experience.orEmpty(),
            startTimeInMillis = DateTimeUtils.parseTimestampMillis(collectionItem.airedAt.orEmpty()),
            durationInMillis = (collectionItem.duration?.toLong() ?: 0L) * 1000
        )
    }
    return schedules
}

/**
 * Same mapping as the navigation overload, but with no block-kind check, so any collection item is
 * accepted.
 */
fun mapToLiveClassSchedule(collectionItem: CollectionItem): Set<LiveClassSchedule> {
    val schedules = linkedSetOf<LiveClassSchedule>()
    collectionItem.items?.forEach { item ->
        schedules += LiveClassSchedule(
            liveClassId = item.id,
            experience = item.experience.orEmpty(),
            startTimeInMillis = DateTimeUtils.parseTimestampMillis(item.airedAt.orEmpty()),
            durationInMillis = (item.duration?.toLong() ?: 0L) * 1000
        )
    }
    return schedules
}
