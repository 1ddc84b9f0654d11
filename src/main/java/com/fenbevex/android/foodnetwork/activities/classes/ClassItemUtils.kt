package com.fenbevex.android.foodnetwork.activities.classes

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.parsers.parseTimestampMillis
import com.fenbevex.android.foodnetwork.views.classes.ClassState

/**
 * This is recomputed from the start time on every read, so the result changes as time passes.
 */
val CollectionItem.isLive: Boolean
    get() {
        val classState = ClassState.fromStartTime(this.getStartTimeMillis())
        // An on-demand class has no start time, and is never live.
        return startTime != null && classState == ClassState.LIVE
    }

/**
 * A missing start time is parsed as an empty string.
 */
fun CollectionItem.getStartTimeMillis() = parseTimestampMillis(this.startTime.orEmpty())
