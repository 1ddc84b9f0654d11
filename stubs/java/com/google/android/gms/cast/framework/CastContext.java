// Stand-in for play-services-cast-framework (not served): the cast context under its real name
// (see `b`, its shrunk name, for what it does).
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext extends b {
  private CastContext(Context context) {
    super(context);
  }

  public static synchronized CastContext getSharedInstance(Context context) {
    if (shared == null) {
      shared = new CastContext(context.getApplicationContext());
    }
    return (CastContext) shared;
  }

  public static CastContext getSharedInstance() {
    return (CastContext) shared;
  }
}
