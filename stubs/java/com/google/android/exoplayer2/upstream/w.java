// Stand-in for ExoPlayer 2.x (not served): `w` is the shrunk name of DefaultDataSourceFactory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class w {
  private final String userAgent;

  public w(Context context, String userAgent) {
    this.userAgent = userAgent;
  }

  public String getUserAgent() {
    return userAgent;
  }
}
