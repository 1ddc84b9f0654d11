package com.fenbevex.android.foodnetwork.util

import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.fenbevex.android.foodnetwork.player.enums.PlayerAction
import com.fenbevex.android.foodnetwork.player.listeners.ActionListener

class PlaybackErrorReporter(private val newRelicReporter: NewRelicReporter) : ActionListener {
    /**
     * Every player action is forwarded to the reporter by its name ("" for a Stop, which has none), with no filtering.
     */
    override fun onAction(reason: PlayerAction) {
        newRelicReporter.trackEbvsEvent(reason.name.orEmpty())
    }
}
