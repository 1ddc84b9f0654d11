/*
 * One UI session record: id, start time and start type.
 */
package com.veltavo.fnplus.shared.utils

data class AppUISession(
    val startId: String,
    val startTime: Long,
    val startType: AppUISessionStartType
)
