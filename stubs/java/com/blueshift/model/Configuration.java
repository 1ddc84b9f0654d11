// Stand-in for the Blueshift SDK's configuration (vendor package com.blueshift, not served): plain
// settings, read by nothing but the stand-in.
package com.blueshift.model;

import com.blueshift.Blueshift;

public class Configuration {

  private int appIcon;
  private int smallIconResId;
  private String defaultNotificationChannelId;
  private String defaultNotificationChannelName;
  private boolean pushEnabled;
  private boolean inAppEnabled;
  private boolean javaScriptForInAppWebViewEnabled;
  private boolean inAppBackgroundFetchEnabled;
  private boolean enableAutoAppOpenFiring = true;
  private long batchInterval;
  private Blueshift.DeviceIdSource deviceIdSource;
  private String apiKey;

  public int getAppIcon() { return appIcon; }
  public void setAppIcon(int appIcon) { this.appIcon = appIcon; }
  public int getSmallIconResId() { return smallIconResId; }
  public void setSmallIconResId(int smallIconResId) { this.smallIconResId = smallIconResId; }
  public String getDefaultNotificationChannelId() { return defaultNotificationChannelId; }
  public void setDefaultNotificationChannelId(String id) { this.defaultNotificationChannelId = id; }
  public String getDefaultNotificationChannelName() { return defaultNotificationChannelName; }
  public void setDefaultNotificationChannelName(String name) { this.defaultNotificationChannelName = name; }
  public boolean isPushEnabled() { return pushEnabled; }
  public void setPushEnabled(boolean pushEnabled) { this.pushEnabled = pushEnabled; }
  public boolean isInAppEnabled() { return inAppEnabled; }
  public void setInAppEnabled(boolean inAppEnabled) { this.inAppEnabled = inAppEnabled; }
  public boolean isJavaScriptForInAppWebViewEnabled() { return javaScriptForInAppWebViewEnabled; }
  public void setJavaScriptForInAppWebViewEnabled(boolean enabled) { this.javaScriptForInAppWebViewEnabled = enabled; }
  public boolean isInAppBackgroundFetchEnabled() { return inAppBackgroundFetchEnabled; }
  public void setInAppBackgroundFetchEnabled(boolean enabled) { this.inAppBackgroundFetchEnabled = enabled; }
  public void setEnableAutoAppOpenFiring(boolean enable) { this.enableAutoAppOpenFiring = enable; }
  public boolean isAutoAppOpenFiringEnabled() { return enableAutoAppOpenFiring; }
  public long getBatchInterval() { return batchInterval; }
  public void setBatchInterval(long batchInterval) { this.batchInterval = batchInterval; }
  public Blueshift.DeviceIdSource getDeviceIdSource() { return deviceIdSource; }
  public void setDeviceIdSource(Blueshift.DeviceIdSource source) { this.deviceIdSource = source; }
  public String getApiKey() { return apiKey; }
  public void setApiKey(String apiKey) { this.apiKey = apiKey; }
}
