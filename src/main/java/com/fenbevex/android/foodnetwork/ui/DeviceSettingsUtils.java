package com.fenbevex.android.foodnetwork.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.fenbevex.android.foodnetwork.R;

/** What the device can do and how it is held, for the older screens. */
public final class DeviceSettingsUtils {

    private DeviceSettingsUtils() {
    }

    /** Tablet layouts: the isTablet flag of the resources (values-sw600dp). */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The recipe videos are HLS streams, which the platform player plays from Android 4.0 (API 14). */
    public static boolean doesVideoFormateSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /** View property animations (alpha, translation) exist from Android 3.0 (API 11). */
    public static boolean hasPropertyAnimations() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
