// Stand-in for the Blueshift SDK's device helper (vendor package com.blueshift, not served): the
// device id is the installation's Android id joined with the package name.
package com.blueshift.util;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {

  private DeviceUtils() {}

  public static String getDeviceId(Context context) {
    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    return androidId + ":" + context.getPackageName();
  }
}
