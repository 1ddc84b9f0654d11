// Stand-in for the Blueshift SDK's entry class (vendor package com.blueshift, not served): it keeps
// the configuration and the in-app registration, and tracks nothing (no event leaves the device).
package com.blueshift;

import android.app.Activity;
import android.content.Context;
import com.blueshift.model.Configuration;
import java.util.HashMap;

public class Blueshift {

  public enum DeviceIdSource { INSTANCE_ID, INSTANCE_ID_PKG_NAME, ADVERTISING_ID, ADVERTISING_ID_PKG_NAME, GUID, CUSTOM }

  private static Blueshift instance;

  private Configuration configuration;
  private String inAppScreenName;

  private Blueshift() {}

  public static synchronized Blueshift getInstance(Context context) {
    if (instance == null) {
      instance = new Blueshift();
    }
    return instance;
  }

  public void initialize(Configuration configuration) {
    this.configuration = configuration;
  }

  public Configuration getConfiguration() {
    return configuration;
  }

  public void registerForInAppMessages(Activity activity, String screenName) {
    inAppScreenName = screenName;
  }

  public void unregisterForInAppMessages(Activity activity) {
    inAppScreenName = null;
  }

  public String getInAppScreenName() {
    return inAppScreenName;
  }

  public void trackAppOpen(HashMap<String, Object> params, boolean canBatchThisEvent) {}

  public void identifyUserByDeviceId(String deviceId, HashMap<String, Object> details, boolean canBatchThisEvent) {}
}
