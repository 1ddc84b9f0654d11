/*
 * Picks the first timer screen and then finishes: with no timer ids stored it opens
 * SetTimerActivity, otherwise TimerListActivity.
 */
package com.fenbevex.android.foodnetwork.timer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class TimerRouterActivity extends Activity {
    /**
     * Must match TimerManager's preference file and key, or stored timers would not be seen here.
     */
    public static final String PREFS_NAME = "preferences";
    public static final String PREFS_TIMERS = "timers";

    public static Intent newIntent(Context context) {
        return new Intent(context, TimerRouterActivity.class);
    }

    /* ######################################################
     * ################## Lifecycle Events ##################
     * ###################################################### */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String timerIds = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREFS_TIMERS, null);
        // isEmpty covers both null and "". Deleting the only timer leaves "", because ";42;" with
        // ";42;" replaced by ";" and the first character dropped is empty, so the user goes
        // straight to SetTimerActivity.
        if (TextUtils.isEmpty(timerIds)) {
           // go directly to timer
            Intent intent = new Intent(this, SetTimerActivity.class);
            startActivity(intent);
        } else {
           // go to timer listing
            Intent intent = new Intent(this, TimerListActivity.class);
            startActivity(intent);
        }
        // Finishing keeps this routing screen out of the back stack.
        finish();
    }
}
