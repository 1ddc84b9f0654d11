// Stand-in for the push SDK's notification helper (vendor package com.blueshift, not served): a
// notification click that no subclass handles opens the app's launcher screen with the
// notification's extras, and the click-handling activity closes.
package com.blueshift.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class NotificationUtils {

  private NotificationUtils() {}

  public static void processNotificationClick(Activity activity, String action, Bundle bundle) {
    Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
    if (launch != null) {
      if (bundle != null) {
        launch.putExtras(bundle);
      }
      activity.startActivity(launch);
    }
    activity.finish();
  }
}
