/*
 * Checks four rules: TimerUtils' time format and colour thresholds, how TimerManager loads saved
 * timers, and Timer's expiry rule. Each test runs against a fresh application that Robolectric
 * builds from the plain Application named in the config. Storage is seeded in the shape
 * TimerManager reads: ids joined by TIMER_DELIMITER under PREFS_TIMERS, and each timer's JSON
 * under its own id.
 */
package com.fenbevex.android.foodnetwork.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenbevex.android.foodnetwork.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The rules the cooking timers rest on: display format, colour bands, storage and expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimerRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formatPadsEachFieldAndWrapsHoursAtADay() {
        // 3723000 ms is 3723 s, which is 1 h, 2 min and 3 s, each field padded to two digits.
        assertEquals("01:02:03", TimerUtils.getFormattedTime(3723000L));
        // 90061000 ms is 25 h 1 min 1 s, and the hours show as 01, so whole days are dropped.
        assertEquals("01:01:01", TimerUtils.getFormattedTime(90061000L));
        // A negative remaining time shows as zero and not as a negative field.
        assertEquals("00:00:00", TimerUtils.getFormattedTime(-5000L));
        // This overload takes hours, minutes and seconds directly and only pads them.
        assertEquals("10:59:09", TimerUtils.getFormattedTime(10, 59, 9));
    }

    @Test
    public void colourBandsSwitchAtOneAndFiveMinutes() {
        TextView view = new TextView(context);
        // Exactly FIVE_MINUTES is still green and one millisecond less is yellow; below ONE_MINUTE
        // the text turns red.
        TimerUtils.setTextViewColor(context, view, TimerUtils.FIVE_MINUTES);
        assertEquals(context.getResources().getColor(R.color.timer_green), view.getCurrentTextColor());
        TimerUtils.setTextViewColor(context, view, TimerUtils.FIVE_MINUTES - 1);
        assertEquals(context.getResources().getColor(R.color.timer_yellow), view.getCurrentTextColor());
        TimerUtils.setTextViewColor(context, view, TimerUtils.ONE_MINUTE - 1);
        assertEquals(context.getResources().getColor(R.color.red), view.getCurrentTextColor());
    }

    @Test
    public void savedTimersComeBackFromPreferencesAndBadJsonIsNull() {
        Timer timer = new Timer();
        timer.setId(7L);
        timer.setLabel("Pasta");
        timer.setLength(600000L);
        timer.setActive(true);
        timer.setExpiresAt(System.currentTimeMillis() + 600000L);
        // Only id 7 has JSON, so id 8 is skipped and the loaded list has one entry.
        context.getSharedPreferences(TimerManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(TimerManager.PREFS_TIMERS, "7" + TimerManager.TIMER_DELIMITER + "8")
                .putString("7", timer.toJsonString())
                .commit();

        List<Timer> timers = new TimerManager(context).getAllSavedTimers();
        assertEquals(1, timers.size());
        assertEquals("Pasta", timers.get(0).getLabel());
        assertEquals(600000L, timers.get(0).getLength());
        // The timer is active and expires ten minutes from now, so it is not expired.
        assertFalse(timers.get(0).isExpired());
        // Text that cannot be parsed gives null instead of throwing.
        assertNull(Timer.createTimerFromJson("not json"));
    }

    @Test
    public void inactiveTimerCountsAsExpired() {
        Timer timer = new Timer();
        timer.setExpiresAt(System.currentTimeMillis() + 60000L);
        timer.setActive(false);
        // Being inactive is enough to count as expired, even with an expiry still a minute in the
        // future.
        assertTrue(timer.isExpired());
    }
}
