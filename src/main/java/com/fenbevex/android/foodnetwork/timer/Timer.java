/*
 * Serializable model of one timer: id, label, full length, active flag, expiry instant and
 * remaining time, with times in milliseconds, plus constants for intent actions and extras.
 * toJsonString and createTimerFromJson turn it into and back from a JSON object keyed by the
 * TIMER_* names, so both sides depend on those keys staying the same.
 */
package com.fenbevex.android.foodnetwork.timer;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Timer implements Serializable {
    private static final long serialVersionUID = -8405620454298598172L;

    private long id;
    private String label;
    /**
     * Full duration in ms; reset in the timer screen restores this value.
     */
    private long length;
    private boolean active;
    /**
     * Wall-clock instant, on the System.currentTimeMillis scale, at which an active timer ends.
     */
    private long expiresAt;
    /**
     * Time left while not running; start and save set it to the picked time, separately from
     * length.
     */
    private long remaingTime;

    /**
     * Keys shared by both JSON methods; renaming one leaves previously written strings unreadable
     * for that field.
     */
    private static final String TIMER_ID = "TIMER_ID";
    private static final String TIMER_LABEL = "TIMER_LABEL";
    private static final String TIMER_LENGTH = "TIMER_LENGTH";
    private static final String TIMER_ACTIVE = "TIMER_ACTIVE";
    private static final String TIMER_EXPIRES_AT = "TIMER_EXPIRES_AT";
    private static final String TIMER_REMAINING = "TIMER_REMAINING";

    public static final String ALARM_KILLED = "alarm_killed";
    public static final String EXTRA_TIMER = "extra_timer";
    public static final String ALARM_ALERT_ACTION = "com.fenbevex.android.foodnetwork.ALARM_ALERT";
    public static final String TIMER_ACTION = "com.fenbevex.android.foodnetwork.TIMER";
    public static final String NOTIFICATION_ACTION = "com.fenbevex.android.foodnetwork.NOTIFICATION";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expires) {
        this.expiresAt = expires;
    }

    /**
     * An inactive timer counts as expired; an active one once its expiry instant is now or past.
     */
    public boolean isExpired() {
        if (!isActive())
            return true;

        return (getExpiresAt() - System.currentTimeMillis()) <= 0;
    }

    public long getRemaingTime() {
        return remaingTime;
    }

    public void setRemaingTime(long remaingTime) {
        this.remaingTime = remaingTime;
    }

    /**
     * Returns null if any put throws.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        String jsonString = null;

        try {
            json.put(TIMER_ID, this.getId());
            json.put(TIMER_LABEL, this.getLabel());
            json.put(TIMER_LENGTH, this.getLength());
            json.put(TIMER_ACTIVE, this.isActive());
            json.put(TIMER_EXPIRES_AT, this.getExpiresAt());
            json.put(TIMER_REMAINING, this.getRemaingTime());

            jsonString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    /**
     * Missing keys fall back to 0, false or a null label through the opt getters; only text that
     * fails to parse as JSON returns null.
     */
    public static Timer createTimerFromJson(String jsonTimer) {
        Timer timer = null;

        try {
            timer = new Timer();
            JSONObject json = new JSONObject(jsonTimer);

            timer.setId(json.optLong(TIMER_ID));
            timer.setLabel(json.optString(TIMER_LABEL, null));
            timer.setLength(json.optLong(TIMER_LENGTH));
            timer.setRemaingTime(json.optLong(TIMER_REMAINING));
            timer.setActive(json.optBoolean(TIMER_ACTIVE));
            timer.setExpiresAt(json.optLong(TIMER_EXPIRES_AT));
        } catch (JSONException e) {
            return null;
        }

        return timer;
    }
}
