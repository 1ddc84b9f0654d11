// Stand-in for Urban Airship's UAirship (not served): the shared instance, under the shrunk
// names the tree calls: a() = shared(), p() = getPushManager().
package com.urbanairship;

import com.urbanairship.push.PushManager;

public class UAirship {
  private static final UAirship SHARED = new UAirship();
  private final PushManager pushManager = new PushManager();

  public static UAirship a() {
    return SHARED;
  }

  public PushManager p() {
    return pushManager;
  }
}
