// Stand-in for the Blueshift SDK's app preferences (vendor package com.blueshift, not served): the
// push switch kept in memory.
package com.blueshift;

import android.content.Context;

public class BlueshiftAppPreferences {

  private static BlueshiftAppPreferences instance;

  private boolean enablePush;

  public static synchronized BlueshiftAppPreferences getInstance(Context context) {
    if (instance == null) {
      instance = new BlueshiftAppPreferences();
    }
    return instance;
  }

  public void setEnablePush(boolean enablePush) {
    this.enablePush = enablePush;
  }

  public boolean getEnablePush() {
    return enablePush;
  }

  public void save(Context context) {}
}
