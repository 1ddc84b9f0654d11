package com.fenbevex.android.foodnetwork.timer;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimerManager {
    public static final String PREFS_NAME = "preferences";
    public static final String PREFS_TIMERS = "timers";
    public static final String TIMER_DELIMITER = ";";
    public static final String TAG_ICON =  "icon";
    public static final String TAG_CONTAINER = "container";
    public static final String TAG_INFO = "info";

    private Context mContext;

    public TimerManager(Context context) {
        mContext = context;
    }

    private Context getContext() {
        return mContext;
    }

    /** getAllSavedTimers
     * Get a list of all timers.  The ids stored in the timer preferences are 'split' on the ';'
     * character.  the resulting ids are then used to find the timer json string saved in the
     * preferences.  This json string is then parsed to a timer and added to the list of timers.
     *
     * @return {@link java.util.List<Timer>}
     */
    public List<Timer> getAllSavedTimers() {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String savedTimers = sharedPrefs.getString(PREFS_TIMERS, null);

        ArrayList<Timer> timerList = new ArrayList<Timer>();

        if (!TextUtils.isEmpty(savedTimers)){
            String [] timers = savedTimers.split(TIMER_DELIMITER);
            if (timers != null && timers.length > 0) {
                for (int i=0; i<timers.length; i++) {
                    String jsonTimer = sharedPrefs.getString(timers[i], null);
                    if (jsonTimer != null) {
                        timerList.add(Timer.createTimerFromJson(jsonTimer));
                    }
                }
            }
        }

        return timerList;
    }

    /** stopRingtone
     * Only stop the ringtone alarm if no active timer has expired.
     *
     */
    protected void stopRingtone() {
        String timerIds = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREFS_TIMERS, null);
        Timer timer;
        long time;
        boolean stopAlarm = true;

        if (!TextUtils.isEmpty(timerIds)) {
            String[] timersSplit = timerIds.split(TIMER_DELIMITER);
            if (timersSplit != null && timersSplit.length > 0) {
                for (int i=0; i< timersSplit.length; i++) {
                    timer = getTimerById(timersSplit[i]);

                    if (timer != null) {
                        time = timer.getExpiresAt() - System.currentTimeMillis();
                        if (timer.isActive() && time <= 0) {
                            stopAlarm = false;
                        }
                    }
                }
            }
        }

        if (stopAlarm) {
            getContext().stopService(new Intent("com.fenbevex.android.foodnetwork.ALARM_ALERT").setPackage(getContext().getPackageName()));
        }
    }

    /** getTimerById
     * Get a timer by string id. This likely in the form of the view tags.
     *
     * @param id {@link String} id
     * @return {@link com.fenbevex.android.foodnetwork.timer.Timer} the timer in question
     */
    protected Timer getTimerById(String id) {
        if (id != null) {
            id = id.replace(TAG_CONTAINER,"").replace(TAG_ICON, "").replace(TAG_INFO, "");
        }
        Timer timer = null;
        long timerId;

        try {
            timerId = Long.parseLong(id);
        } catch (NumberFormatException e) {
          return timer;
        }

        timer = getTimerById(timerId);
        return timer;
    }

    /** getTimerById
     * Get a timer by long form id.
     *
     * @param id the timer's id
     * @return {@link com.fenbevex.android.foodnetwork.timer.Timer} the timer in question
     */
    protected Timer getTimerById(long id) {
        Timer timer = null;
        SharedPreferences sharedPrefs = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String jsonTimer = sharedPrefs.getString(String.valueOf(id), null);

        if (jsonTimer != null) {
            timer = Timer.createTimerFromJson(jsonTimer);
        }

        return timer;
    }

    /** getTimerLabels
     *
     * @return {@link java.util.ArrayList} of all timer labels
     */
    protected ArrayList<String> getTimerLabels() {
        SharedPreferences sharedPrefs = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String storedTimers = sharedPrefs.getString(PREFS_TIMERS, null);
        ArrayList<String> timerLabels = new ArrayList<String>();

        if (!TextUtils.isEmpty(storedTimers)) {
            String [] timers = storedTimers.split(TIMER_DELIMITER);
            String timerString;
            String jsonTimer;
            Timer t;

            for (int i=0; i<timers.length; i++) {
                timerString = timers[i];
                if (timerString != null && timerString.length() > 0) {
                    jsonTimer = sharedPrefs.getString(timerString, null);
                    if (jsonTimer != null) {
                        t = Timer.createTimerFromJson(jsonTimer);
                        timerLabels.add(t.getLabel());
                    }
                }
            }
        }
        return timerLabels;
    }

    /** saveTimer
     * This writes a timer to the preferences.  Add a ';' after each timer id so we can find
     * them later when getting all timers.
     *
     * @param timer {@link com.fenbevex.android.foodnetwork.timer.Timer} the timer in question
     */
    protected void saveTimer(Timer timer) {
        SharedPreferences sharedPrefs = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String timers = sharedPrefs.getString(PREFS_TIMERS, null);
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();

        if (TextUtils.isEmpty(timers)) {
            timers = String.valueOf(timer.getId()) + TIMER_DELIMITER;
        } else {
            if ((TIMER_DELIMITER + timers + TIMER_DELIMITER).indexOf(TIMER_DELIMITER + timer.getId() + TIMER_DELIMITER) == -1) {
                timers += timer.getId() + TIMER_DELIMITER;
            }
        }

        prefsEditor.putString(PREFS_TIMERS, timers);
        prefsEditor.putString(String.valueOf(timer.getId()), timer.toJsonString());
        prefsEditor.commit();
    }

    /** startTimer
     * Set a timer to active, calculate its expired time, and create/start its notification, alarm.
     * This does not start the actual countdown, but allows the countdown to be started when the
     * main app is opened.
     *
     * @param timer {@link com.fenbevex.android.foodnetwork.timer.Timer} the timer in question
     */
    protected void startTimer(Timer timer) {
        timer.setActive(true);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MILLISECOND, (int)timer.getRemaingTime());
        timer.setExpiresAt(cal.getTimeInMillis());
        saveTimer(timer);
        beginNotifying();
        createAlarm(timer);
    }

    /** stopTimer
     * Stop a timer from running.  Remove any existing notifications/alarms and save the timer
     * to reflect time left.
     *
     * @param timer {@link com.fenbevex.android.foodnetwork.timer.Timer} the timer in question
     */
    protected void stopTimer(Timer timer) {
        if (timer != null) {
            cancelAlarm(timer);
            removeNotification(timer);
            long remainginTime = timer.getExpiresAt() - System.currentTimeMillis();
            timer.setRemaingTime(remainginTime);
            timer.setActive(false);
            timer.setExpiresAt(0);
            saveTimer(timer);
        }

        stopRingtone();
    }

    /** deleteTimer
     * Remove a timer from the preferences.  Also stop and alarm notifications
     * and stop the ringtone.
     *
     * @param timer {@link com.fenbevex.android.foodnetwork.timer.Timer} the timer in question
     */
    protected void deleteTimer(Timer timer) {
        cancelAlarm(timer);
        removeNotification(timer);
        SharedPreferences sharedPrefs = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
        prefsEditor.remove(String.valueOf(timer.getId()));
        String timers = sharedPrefs.getString(PREFS_TIMERS, null);
        timers = (TIMER_DELIMITER + timers).replace(TIMER_DELIMITER + timer.getId() + TIMER_DELIMITER, TIMER_DELIMITER).substring(1);
        prefsEditor.putString(PREFS_TIMERS, timers);
        prefsEditor.commit();

        stopRingtone();
    }

    /** createAlarm
     * Schedule a broadcast carrying the timer object, to be sent when the timer expires.
     *
     * @param timer {@link com.fenbevex.android.foodnetwork.timer.Timer} the timer in question which associates current added alarm with this timer only.
     */
    protected void createAlarm(Timer timer) {
        Intent intent = new Intent("com.fenbevex.android.foodnetwork.ALARM_ALERT").setPackage(getContext().getPackageName());
        intent.putExtra("extra_timer", timer);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), (int)timer.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, timer.getExpiresAt(), pendingIntent);
    }

    /** cancelAlarm
     * Cancel an existing alarm
     *
     * @param timer {@link com.fenbevex.android.foodnetwork.timer.Timer}
     */
    protected void cancelAlarm(Timer timer) {
        Intent intent = new Intent("com.fenbevex.android.foodnetwork.ALARM_ALERT").setPackage(getContext().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), (int)timer.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    /** beginNotifying
     * Send the notification broadcast right away.
     */
    protected void beginNotifying() {
        Intent notifyIntent = new Intent("com.fenbevex.android.foodnetwork.NOTIFICATION").setPackage(getContext().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), TimerReceiver.NOTIFY_RECEIVER_ID, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /** removeNotification
     * Remove a notification from the system if it exists
     *
     * @param timer {@link com.fenbevex.android.foodnetwork.timer.Timer}
     */
    protected void removeNotification(Timer timer) {
        NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel((int)timer.getId());
    }
}
