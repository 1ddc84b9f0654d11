/*
 * Playback event built from player data whose type string is always internalseeking.
 */
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.model.PlayerData;

public class InternalSeekingEvent extends PlaybackEvent {
    public InternalSeekingEvent(PlayerData playerData) {
        super(playerData);
    }

    @Override
    public String getType() {
        return "internalseeking";
    }
}
