// Stand-in for the consent-management SDK (headless publishers API, not served): no consent is
// ever recorded, so every consent group answers -1 ("not given"), and the preference centre has
// no UI to show.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.content.Context;

public class OTPublishersHeadlessSDK {
  private final Context context;

  public OTPublishersHeadlessSDK(Context context) {
    this.context = context;
  }

  /** The stored consent of a group: 1 given, 0 refused, -1 not asked; this stand-in stores none. */
  public int getConsentStatusForGroupId(String groupId) {
    return -1;
  }

  /** Would open the vendor's preference centre over the activity; there is none to open here. */
  public void showPreferenceCenterUI(Activity activity) {
  }
}
