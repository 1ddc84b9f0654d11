package com.fenbevex.android.foodnetwork.util

import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.fenbevex.android.foodnetwork.player.enums.PlayerAction
import com.fenbevex.android.foodnetwork.player.listeners.ActionListener

class PlaybackErrorReporter(private val newRelicReporter: NewRelicReporter) : ActionListener {
    /**
     * Every player action is forwarded to the reporter by its value, with no filtering.
     */
    override fun onAction(reason: PlayerAction) {
        newRelicReporter.trackEbvsEvent(reason.value)
    }
}
