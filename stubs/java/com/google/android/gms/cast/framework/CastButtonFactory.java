// Stand-in for play-services-cast-framework (not served): CastButtonFactory; a(context, button) =
// setUpMediaRouteButton. With no routes it changes nothing.
package com.google.android.gms.cast.framework;

import android.content.Context;
import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
  private CastButtonFactory() {}

  public static void a(Context context, MediaRouteButton button) {}
}
