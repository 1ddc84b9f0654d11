package com.fenbevex.android.foodnetwork.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** O11: the timer entry routes to the list when timers are saved, and the list shows them. */
@RunWith(RobolectricTestRunner.class)
public class TimerJobTest {

    @Test
    public void routerOpensTheListWhichShowsTheSavedTimer() {
        Context context = RuntimeEnvironment.getApplication();
        Timer timer = new Timer();
        timer.setId(42L);
        timer.setLabel("Roast");
        timer.setLength(1800000L);
        timer.setRemaingTime(1800000L);
        context.getSharedPreferences(TimerManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(TimerManager.PREFS_TIMERS, "42")
                .putString("42", timer.toJsonString())
                .commit();

        TimerRouterActivity router = Robolectric.buildActivity(TimerRouterActivity.class,
                TimerRouterActivity.newIntent(context)).setup().get();
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(TimerListActivity.class.getName(), next.getComponent().getClassName());

        TimerListActivity list = Robolectric.buildActivity(TimerListActivity.class, next).setup().get();
        LinearLayout container = (LinearLayout) list.findViewById(R.id.timer_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Roast", ((TextView) container.getChildAt(0).findViewById(R.id.timer_label)).getText().toString());
        assertEquals("00:30:00", ((TextView) container.getChildAt(0).findViewById(R.id.timer_countdown)).getText().toString());
    }

    @Test
    public void newTimerIsSavedRunningWithItsAlarmAndTheListOpens() {
        Context context = RuntimeEnvironment.getApplication();
        TimerRouterActivity router = Robolectric.buildActivity(TimerRouterActivity.class,
                TimerRouterActivity.newIntent(context)).setup().get();
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(SetTimerActivity.class.getName(), next.getComponent().getClassName());

        SetTimerActivity set = Robolectric.buildActivity(SetTimerActivity.class, next).setup().get();
        ((NumberPicker) set.findViewById(R.id.minutes_picker)).setValue(5);
        ((EditText) set.findViewById(R.id.timer_label)).setText("Pasta");
        set.findViewById(R.id.start_timer).performClick();

        Timer saved = new TimerManager(context).getAllSavedTimers().get(0);
        assertEquals("Pasta", saved.getLabel());
        assertEquals(300000L, saved.getRemaingTime());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(saved.getExpiresAt(), alarm.getTriggerAtMs());
        assertEquals(TimerListActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }
}
