/*
 * Each broadcast reads the timer list from shared preferences and posts or refreshes an ongoing
 * notification for every active timer. It also cancels the notifications of inactive ones. While
 * any timer is active, it schedules itself again one second later through AlarmManager with its
 * own NOTIFICATION action, so the refresh loop ends once no timer is active. The "timers" key
 * holds ids joined by ";", and each id is itself a key holding one Timer's JSON; both timer
 * readers parse this same data. Notification ids are the timer id cast to int, so posting and
 * cancelling address the same notification.
 */
package com.fenbevex.android.foodnetwork.timer;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fenbevex.android.foodnetwork.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * NotifyReceiver shows notifications for active timers and schedules the next update.
 */
public class NotifyReceiver extends BroadcastReceiver {
    /**
     * Shared preferences file that holds the id list and each timer's JSON.
     */
    public static final String PREFS_NAME="preferences";
    public static final String PREFS_TIMERS="timers";
    /**
     * Separator between ids in the PREFS_TIMERS value.
     */
    protected static final String TIMER_DELIMITER=";";
    //this must be unique as an alarm id based on this will be set up
    public static final int NOTIFY_RECEIVER_ID=99999;
    
    /**
     * Reassigned on every onReceive; the helpers called during that same call read these fields.
     */
    private Context mContext;
    private NotificationManager mNM;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.mContext=context;
        this.mNM=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        handleNotifications();
    }
    
    private void handleNotifications() {
        ArrayList<Timer> timers=getActiveTimers(mContext);
        // With no active timer no alarm is set, which stops the once-a-second refresh cycle.
        if (timers!=null && timers.size()>0) {
            for (int i=0; i<timers.size(); i++) {
                showNotification(mContext, timers.get(i));
            }
            
            // start an alarm for next time
            removeInactiveNotification(mContext);
            // Setting the package keeps the broadcast inside this app; the action must match this
            // receiver's intent filter.
            Intent callBack=new Intent("com.fenbevex.android.foodnetwork.NOTIFICATION").setPackage(mContext.getPackageName());
            // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent on every
            // pass, so am.set replaces the pending alarm instead of stacking another.
            PendingIntent pendingCallback=PendingIntent.getBroadcast(
                    mContext, NOTIFY_RECEIVER_ID, callBack, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            
            AlarmManager am=(AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
            long currTime=System.currentTimeMillis();
            Calendar now=Calendar.getInstance();
            now.setTimeInMillis(currTime);
            // Example: at 10:00:00.250 the alarm is set for 10:00:01.250; RTC_WAKEUP lets it fire
            // while the device sleeps.
            now.add(Calendar.SECOND, 1);
            am.set(AlarmManager.RTC_WAKEUP, now.getTimeInMillis(), pendingCallback);
        }
        // Runs whether or not a timer is active, so when the last timer stops its notification is
        // still removed.
        removeInactiveNotification(mContext);
    }
    
    private void removeInactiveNotification(Context context) {
        ArrayList<Timer> timers=getInactiveTimers(context);
        if (timers!=null && timers.size()>0) {
            for (int i=0; i<timers.size(); i++) {
                // Same int cast as in showNotification, so the cancel targets the notification
                // posted for this timer.
                mNM.cancel((int)timers.get(i).getId());
            }
        }
    }
    
    /**
     * Returns an empty list, never null, when nothing is stored.
     */
    private ArrayList<Timer> getActiveTimers(Context context) {
        ArrayList<Timer> timers=new ArrayList<Timer>();
        
        SharedPreferences sharedPrefs=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String timersString=sharedPrefs.getString(PREFS_TIMERS, null);
        if (TextUtils.isEmpty(timersString)==false) {
            // Example: "3;7" gives ids "3" and "7", each then read as its own preferences key.
            String[] timerStrings=timersString.split(TIMER_DELIMITER);
            
            for (int i=0; i<timerStrings.length; i++) {
                String id=timerStrings[i];
                // Skips empty segments and ids with no stored timer; split drops only trailing
                // empty segments, so ";a;;b" still yields "" entries.
                if (id!=null && id.length()>0 && sharedPrefs.getString(id, null)!=null) {
                    String store=sharedPrefs.getString(id, null);
                    Timer t=Timer.createTimerFromJson(store);
                    if (t.isActive()==true) {
                        timers.add(t);
                    }
                }
            }
        }
        return timers;
    }
    
    private ArrayList<Timer> getInactiveTimers(Context context) {
        ArrayList<Timer> timers=new ArrayList<Timer>();
        
        SharedPreferences sharedPrefs=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String timersString=sharedPrefs.getString(PREFS_TIMERS, null);
        if (TextUtils.isEmpty(timersString)==false) {
            String[] timerStrings=timersString.split(TIMER_DELIMITER);
            
            for (int i=0; i<timerStrings.length; i++) {
                String id=timerStrings[i];
                // Same filter as getActiveTimers; the two lists split the stored timers by
                // isActive.
                if (id!=null && id.length()>0 && sharedPrefs.getString(id, null)!=null) {
                    String store=sharedPrefs.getString(id, null);
                    Timer t=Timer.createTimerFromJson(store);
                    if (t.isActive()==false) {
                        timers.add(t);
                    }
                }
            }
        }
        return timers;
    }
    
    
    private void showNotification(Context context, Timer t) {
        Notification notif=createNotification(context, t);
        notif.flags |= Notification.FLAG_SHOW_LIGHTS;
        // The ongoing flag keeps the notification from being swiped away while the timer runs.
        notif.flags |= Notification.FLAG_ONGOING_EVENT;
        notif.defaults |= Notification.DEFAULT_LIGHTS;
        
        // we use the ID to be able to cancel the notification later
        NotificationManager nm=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reusing the timer id replaces this timer's previous notification each second instead of
        // adding a new one.
        nm.notify((int)t.getId(), notif);
    }
    
    @SuppressWarnings("deprecation")
    private Notification createNotification(Context context, Timer t) {
        Intent timerService=new Intent(context, TimerListActivity.class);
        timerService.putExtra("extra_timer", t);
        timerService.putExtra("launchedFromNotification", true);
        
        // Using the timer id as request code gives each timer its own PendingIntent, so tapping
        // opens the list with that timer's extras.
        PendingIntent appIntent=PendingIntent.getActivity(context, (int)t.getId(), timerService, PendingIntent.FLAG_IMMUTABLE);
        
        String message=t.getLabel();
        // Remaining milliseconds; e.g. expiry 90000 ms from now formats 90000 through TimerUtils.
        long expr=t.getExpiresAt()-System.currentTimeMillis();
        Notification notification=new NotificationCompat.Builder(mContext)
                .setContentTitle(message)
                .setTicker(message)
                .setWhen(t.getExpiresAt())
                .setContentText(TimerUtils.getFormattedTime(expr))
                .setSmallIcon(R.drawable.ic_stat_timer)
                .setContentIntent(appIntent)
                .build();
        return notification;
    }

}
