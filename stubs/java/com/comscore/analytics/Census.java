// Stand-in for the comScore Census SDK (not served): the launch notice is accepted and dropped.
package com.comscore.analytics;

import android.content.Context;

public class Census {
  private static final Census INSTANCE = new Census();

  public static Census getInstance() {
    return INSTANCE;
  }

  public void notifyStart(Context context, String customerId, String publisherSecret) {}
}
