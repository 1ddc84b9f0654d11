// Stand-in for ExoPlayer 2.x (not served): `o2` is the shrunk name of MediaItem; c(uri) = fromUri.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class o2 {
  public final Uri uri;

  private o2(Uri uri) {
    this.uri = uri;
  }

  public static o2 c(Uri uri) {
    return new o2(uri);
  }
}
