// Stand-in for firebase-config (not served): remote config with defaults only. setDefaultsAsync
// reads the app's defaults XML (<defaultsMap><entry><key/><value/></entry>...); getBoolean,
// getString and getLong answer from those defaults; a fetch completes without any change.
// c() is the shrunk name the splash screen calls for fetch-and-activate.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private final Map<String, String> defaults = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  /**
   * Needs no default FirebaseApp here, unlike Firebase, whose getInstance throws
   * IllegalStateException when no default app has been initialised.
   */
  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    // The settings are only stored and nothing here reads them back, unlike Firebase, where the
    // minimum fetch interval limits how often fetches reach the server.
    this.settings = settings;
    return Tasks.forResult(null);
  }

  public Task<Void> setDefaultsAsync(int resourceId) {
    Map<String, String> read = new HashMap<>();
    try (XmlResourceParser parser = context().getResources().getXml(resourceId)) {
      String tag = null;
      String key = null;
      String value = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName()) && key != null && value != null) {
            read.put(key, value);
          }
          if ("entry".equals(parser.getName())) {
            key = null;
            value = null;
          }
          tag = null;
        } else if (event == XmlPullParser.TEXT) {
          if ("key".equals(tag)) {
            key = parser.getText();
          } else if ("value".equals(tag)) {
            value = parser.getText();
          }
        }
      }
    } catch (Exception e) {
      // A parse or resource failure fails the Task and leaves the earlier defaults in place,
      // whereas Firebase logs such an XML error and still completes.
      return Tasks.forException(e);
    }
    synchronized (defaults) {
      defaults.clear();
      defaults.putAll(read);
    }
    return Tasks.forResult(null);
  }

  /** Fetch and activate: there is no config server, so nothing changes. */
  public Task<Boolean> c() {
    return Tasks.forResult(false);
  }

  public boolean getBoolean(String key) {
    String value = valueOf(key);
    if (value == null) {
      return false;
    }
    switch (value.trim().toLowerCase(Locale.ROOT)) {
      case "1":
      case "true":
      case "t":
      case "yes":
      case "y":
      case "on":
        return true;
      default:
        return false;
    }
  }

  public String getString(String key) {
    String value = valueOf(key);
    return value == null ? "" : value;
  }

  public long getLong(String key) {
    String value = valueOf(key);
    try {
      return value == null ? 0L : Long.parseLong(value.trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  private String valueOf(String key) {
    synchronized (defaults) {
      return defaults.get(key);
    }
  }

  private static Context context() throws ReflectiveOperationException {
    try {
      return FirebaseApp.getInstance().getApplicationContext();
    } catch (IllegalStateException noDefaultApp) {
      // No FirebaseApp was set up: use the running Application.
      return (Application) Class.forName("android.app.ActivityThread")
          .getMethod("currentApplication").invoke(null);
    }
  }
}
