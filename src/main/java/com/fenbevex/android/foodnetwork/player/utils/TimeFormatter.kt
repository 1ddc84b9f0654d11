/*
 * Formats a millisecond duration as elapsed-time text by delegating to VideoTimeUtils.
 */
package com.fenbevex.android.foodnetwork.player.utils

import com.veltavo.fnplus.shared.utils.VideoTimeUtils

object TimeFormatter {
    fun formatMillis(millis: Long): String = VideoTimeUtils.formatElapsedTime(millis)
}
