package com.fenbevex.android.foodnetwork.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.ItkApplication;
import com.fenbevex.android.foodnetwork.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** O11: the timer entry routes to the list when timers are saved, and the list shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ItkApplication.class)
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
}
