package com.fenbevex.android.foodnetwork.timer;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds the CPU (and screen) awake while a finished timer is announced, so the alarm can be seen
 * and heard; released when the alarm is dismissed.
 */
public final class AlarmAlertWakeLock {

    private static final String TAG = "itk:AlarmAlertWakeLock";
    /** The alarm rings for at most a minute; the lock lets go by itself then. */
    private static final long ALARM_TIMEOUT_MS = 60L * 1000L;
    private static PowerManager.WakeLock sCpuWakeLock;

    private AlarmAlertWakeLock() {
    }

    @SuppressWarnings("deprecation")
    public static synchronized void acquireCpuWakeLock(Context context) {
        if (sCpuWakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            sCpuWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, TAG);
            sCpuWakeLock.setReferenceCounted(false);
        }
        sCpuWakeLock.acquire(ALARM_TIMEOUT_MS);
    }
}
