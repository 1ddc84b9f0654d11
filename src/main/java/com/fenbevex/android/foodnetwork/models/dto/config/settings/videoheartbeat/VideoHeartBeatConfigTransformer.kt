/*
 * Builds a MediaHeartbeatConfig from the third-party video heartbeat settings and wraps it in a
 * VideoHeartBeatConfigPresentation. A null input or null string field becomes an empty string, and
 * ssl goes through booleanOrFalse.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.videoheartbeat

import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.fenbevex.android.foodnetwork.interfaces.extensions.booleanOrFalse
import com.fenbevex.android.foodnetwork.models.dto.config.Config

class VideoHeartBeatConfigTransformer {
    fun transform(beat: Config.ThirdParty.VideoHeartBeat?): VideoHeartBeatConfigPresentation {
        val config = MediaHeartbeatConfig()
        config.channel = beat?.channel.orEmpty()
        config.trackingServer = beat?.trackingServer.orEmpty()
        config.ovp = beat?.ovp.orEmpty()
        config.playerName = beat?.playerName.orEmpty()
        // The config's appVersion is taken from the settings' sdkVersion field.
        config.appVersion = beat?.sdkVersion.orEmpty()
        config.ssl = beat?.ssl.booleanOrFalse()
        // Debug logging is set to false whatever the input holds.
        config.debugLogging = false
        return VideoHeartBeatConfigPresentation(config)
    }
}
