// Stand-in for Mux core (not served): a playback event with its player data.
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.model.PlayerData;

public abstract class PlaybackEvent {
  private final PlayerData playerData;

  public PlaybackEvent(PlayerData playerData) {
    this.playerData = playerData;
  }

  public PlayerData getPlayerData() {
    return playerData;
  }

  public abstract String getType();
}
