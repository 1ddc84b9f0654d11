// Stand-in for firebase-analytics (not served): accepts user properties and events and drops them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  private FirebaseAnalytics() {}

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  public void setUserProperty(String name, String value) {}

  public void logEvent(String name, Bundle params) {}
}
