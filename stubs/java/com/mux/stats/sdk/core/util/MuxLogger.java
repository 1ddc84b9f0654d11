// Stand-in for Mux core (not served): its logger; a(tag, message) is the shrunk name of d().
package com.mux.stats.sdk.core.util;

import android.util.Log;

public final class MuxLogger {
  private MuxLogger() {}

  public static void a(String tag, String message) {
    Log.d(tag, String.valueOf(message));
  }
}
