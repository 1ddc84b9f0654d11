/*
 * Forwards every metadata event the player reports to Timber at verbose level, as the object's
 * string form.
 */
package com.fenbevex.android.foodnetwork.player.embedded.utils

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import timber.log.Timber

internal class MetadataLogger : Player.Listener {
    override fun onMetadata(metadata: Metadata) {
        Timber.v("onMetadata=$metadata")
    }
}
