// Stand-in for firebase-crashlytics (not served): accepts logs, exceptions and keys and drops them.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {}

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void log(String message) {}

  public void recordException(Throwable throwable) {}

  public void setUserId(String identifier) {}

  public void setCustomKey(String key, String value) {}
}
