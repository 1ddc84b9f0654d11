package com.fenbevex.android.foodnetwork.timer;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torlator.tools.Log;

public class AlarmReceiver extends BroadcastReceiver {
    private static final String TAG=null;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final Timer timer= (Timer)intent.getSerializableExtra("extra_timer");
        // The cancel uses the timer id cast to int, the same id NotifyReceiver posts the
        // notification under.
        if (timer!=null && "alarm_killed".equals(intent.getAction())) {
            NotificationManager nm=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel((int)timer.getId());
        } else if (timer==null) {
            Log.v(TAG, "AlarmReceiver failed to parse the Timer from the intent");
        } else {            
            // Make sure we hold a wake lock while we receive this alarm callback. This ensures 
            // that when the user clicks the notification the screen will stay alive.
            AlarmAlertWakeLock.acquireCpuWakeLock(context);
            
            // close the dialog if it's still open (from Android 12 on the system does, and an app
            // that targets it gets a SecurityException for sending this)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                Intent closeDialogs = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.sendBroadcast(closeDialogs);
            }
            
            // Take care of starting our Timers list screen.
            Intent notifyActivity=new Intent(context, TimerListActivity.class);
            notifyActivity.putExtra("extra_timer", timer);
            // set this flag to indicate to the TimerListActivity that it was 
            // launched via the timer notification
            notifyActivity.putExtra("launchedFromNotification", true);
            // NEW_TASK is required to start an Activity from a receiver Context; NO_USER_ACTION
            // keeps the current foreground Activity from getting onUserLeaveHint.
            notifyActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            context.startActivity(notifyActivity);

            
            // start alarm
            startAlarmService(context, timer);
        }
    }
    
    private void startAlarmService(Context context, Timer timer) {
        // The alarm service is resolved by this action string within this package (a service
        // intent must name its package), so it must match the service's intent filter.
        Intent playAlarm=new Intent("com.fenbevex.android.foodnetwork.ALARM_ALERT").setPackage(context.getPackageName());
        playAlarm.putExtra("extra_timer", timer);
        context.startService(playAlarm);
    }
}
