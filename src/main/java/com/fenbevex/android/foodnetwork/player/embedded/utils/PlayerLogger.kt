/*
 * Subclasses ExoPlayer's EventLogger without a track selector and sends the text from its two
 * overridden methods to Timber at debug and verbose level.
 */
package com.fenbevex.android.foodnetwork.player.embedded.utils

import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import timber.log.Timber

internal class PlayerLogger : EventLogger(null as MappingTrackSelector?) {
    override fun w(msg: String) {
        Timber.d(msg)
    }

    override fun t(msg: String) {
        Timber.v(msg)
    }
}
