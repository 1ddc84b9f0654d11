package com.fenbevex.android.foodnetwork.models.dto.live

/**
 * Equality covers all four fields, so the mapping sets drop only exact duplicates.
 */
data class LiveClassSchedule(
    val liveClassId: String,
    val experience: String,
    val startTimeInMillis: Long,
    val durationInMillis: Long
)
