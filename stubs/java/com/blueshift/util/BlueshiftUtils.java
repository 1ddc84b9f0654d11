// Stand-in for the Blueshift SDK's push helper (vendor package com.blueshift, not served): a push
// is the SDK's when its data names a Blueshift message.
package com.blueshift.util;

import com.google.firebase.messaging.RemoteMessage;

public final class BlueshiftUtils {

  private BlueshiftUtils() {}

  public static boolean isBlueshiftPushMessage(RemoteMessage message) {
    return message != null && message.getData().containsKey("message_uuid");
  }
}
