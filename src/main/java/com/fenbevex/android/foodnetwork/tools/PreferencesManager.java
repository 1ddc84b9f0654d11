/*
 * Stores two app settings in the private shared preferences file named by PREFS_NAME: a config
 * cache lifetime and the last installed version code. Each update writes synchronously with commit
 * and does nothing for a null context or a negative value. The getters dereference context, so
 * they need it to be non-null.
 */
package com.fenbevex.android.foodnetwork.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

    public static final String PREFS_NAME = "itk_shared_preferences";
    public static final String PREFS_CONFIG_CACHE_TIME = "config_cache_time";
    public static final String PREFS_LAST_INSTALLED_VERSION_CODE = "last_installed_version_code";

    private static int sDefaultVersionCode = 0;
    private static long sDefaultCachetime = 30 * 60 * 1000; // milliseconds
    private static long sMaxCachetime = 24 * 60 * 60 * 1000; // milliseconds

    /**
     * Takes the lifetime in seconds and stores it in milliseconds, so 1800 becomes 1,800,000.
     */
    public static void updateConfigCacheTime(Context context, long cachetime) {
        if (context != null && cachetime >= 0) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong(PREFS_CONFIG_CACHE_TIME, cachetime * 1000);
            edit.commit();
        }
    }

    public static long getConfigCacheTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long value = prefs.getLong(PREFS_CONFIG_CACHE_TIME, sDefaultCachetime);
        // Clamps the result to 86,400,000 ms, so a stored 90,000 seconds (90,000,000 ms) comes
        // back as one day, and an unsaved value gives the 1,800,000 ms default.
        if (value > sMaxCachetime) {
            value = sMaxCachetime;
        }

        return value;
    }

    public static int getLastInstalledVersionCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 until a version code has been saved.
        int value = prefs.getInt(PREFS_LAST_INSTALLED_VERSION_CODE, sDefaultVersionCode);
        return value;
    }

    public static void updateLastInstalledVersionCode(Context context, int versioncode) {
        if (context != null && versioncode >= 0) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(PREFS_LAST_INSTALLED_VERSION_CODE, versioncode);
            edit.commit();
        }
    }
}
