// Stand-in for Urban Airship's PushMessage (not served): a push payload. i() and o() are the
// shrunk names the analytics code calls for the send (campaign) id and the alert text.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
  public static final String EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID";
  public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

  private final Bundle pushBundle;

  public PushMessage(Bundle pushBundle) {
    this.pushBundle = pushBundle;
  }

  /** Send id of the push. */
  public String i() {
    return pushBundle.getString(EXTRA_SEND_ID);
  }

  /** Alert text of the push. */
  public String o() {
    return pushBundle.getString(EXTRA_ALERT);
  }
}
