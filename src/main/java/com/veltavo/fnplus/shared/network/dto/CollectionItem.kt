package com.veltavo.fnplus.shared.network.dto

import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils

/**
 * Extension functions for [CollectionItem] to add utility functions
 */

fun CollectionItem.nowMillis(): Long = System.currentTimeMillis()

fun CollectionItem.streamHref(): String? = this.links?.stream?.href

/**
 * True only when the item ends strictly before time. Ending exactly at time does not count.
 */
fun CollectionItem.endsBefore(time: Long = nowMillis()): Boolean = this.endMillis() < time

fun CollectionItem.startMillis(): Long = DateTimeUtils.parseIso8601Millis(this.startDate ?: "")

// Duration is given in seconds; unparsable values count as zero
fun CollectionItem.durationMillis(): Long = try {
    (this.duration?.toLong() ?: 0L) * 1000
} catch (e: Throwable) {
    0
}

/**
 * A duration of 90 seconds puts the end 90,000 ms after the start.
 */
fun CollectionItem.endMillis(): Long = this.startMillis() + this.durationMillis()
