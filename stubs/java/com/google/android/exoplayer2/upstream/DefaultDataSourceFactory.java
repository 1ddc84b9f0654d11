// Stand-in for ExoPlayer 2.x (not served): the DefaultDataSourceFactory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
  private final String userAgent;

  public DefaultDataSourceFactory(Context context, String userAgent) {
    this.userAgent = userAgent;
  }

  public String getUserAgent() {
    return userAgent;
  }
}
