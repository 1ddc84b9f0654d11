/*
 * The broadcast must carry a Timer under "extra_timer" and the discard flag set to true. Only then
 * is a TimerManager built for the timer's deletion, which cancels its alarm and notification,
 * removes it from preferences and may stop the ringtone.
 */
package com.fenbevex.android.foodnetwork.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** TimerReceiver
 * Deletes the timer carried by a broadcast when the broadcast asks for it to be discarded.
 *
 */

public class TimerReceiver extends BroadcastReceiver {
    private static final String EXTRA_DISCARD = "extraDiscardTimer";
    /**
     * TimerManager.beginNotifying uses this as the request code of its notification broadcast.
     */
    public static final int NOTIFY_RECEIVER_ID = 99999;

    protected static final String TIMER_DELIMITER = ";";
    public static final String PREFS_NAME = "preferences";
    public static final String PREFS_TIMERS = "timers";

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean discardTimer = false;
        Timer timer = null;

        Bundle extras = intent.getExtras();
        if (extras != null) {
            // getBoolean gives false when the key is absent, so without the flag nothing is
            // deleted.
            discardTimer = extras.getBoolean(EXTRA_DISCARD);
            timer = (Timer) extras.getSerializable("extra_timer");
        }

        if (discardTimer && timer != null) {
            TimerManager timerManager = new TimerManager(context);
            timerManager.deleteTimer(timer);
        }
    }
}
