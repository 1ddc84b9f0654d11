// Stand-in for Mux's ExoPlayer integration (vendor repository, not served): watches a player
// for Mux and sends nothing.
package com.mux.stats.sdk.muxstats;

import android.content.Context;
import android.view.View;
import com.google.android.exoplayer2.ExoPlayer;
import com.mux.stats.sdk.core.model.CustomerData;

public class MuxStatsExoPlayer {
  private ExoPlayer player;
  private View playerView;

  public MuxStatsExoPlayer(Context context, String envKey, ExoPlayer player, CustomerData customerData) {
    this.player = player;
  }

  public void setPlayerView(View view) {
    playerView = view;
  }

  public void release() {
    player = null;
    playerView = null;
  }
}
