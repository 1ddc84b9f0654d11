/*
 * Drives the cooking-timer screens end to end under Robolectric. Activities never launch one
 * another here: each hand-off is read back as the next started activity or service on a shadow,
 * and the test builds that screen itself from the captured intent. Saved timers are seeded
 * straight into the shared preferences that TimerManager reads, with an id list under PREFS_TIMERS
 * and each timer's JSON under its own id. With a timer stored, the router forwards to the list;
 * with none, it forwards to the set-timer screen and then finishes. The longest test chains
 * splash, main menu, router, set-timer, notification and alarm, and stops the OldLoaders content
 * server once the splash has opened its next screen.
 */
package com.fenbevex.android.foodnetwork.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.MainActivity;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.SplashActivity;
import com.fenbevex.android.foodnetwork.oldest.OldLoaders;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The timer entry routes to the list when timers are saved, and the list shows them; a new
 * timer, set from the main screen's menu after the app started through its splash, runs with an
 * ongoing notification and an alarm that, when it goes off, opens the list and starts the alarm's
 * ringing service. A device hands a manifest receiver only a broadcast that names its package.
 * The splash's frames stay paused, so the waits let time pass, as on a device, for the frames that
 * release the main thread's queue.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerJobTest {

    @Test
    public void routerOpensTheListWhichShowsTheSavedTimer() {
        // Each test gets a fresh application from Robolectric, so the only timer stored is the one
        // written below.
        Context context = RuntimeEnvironment.getApplication();
        Timer timer = new Timer();
        timer.setId(42L);
        timer.setLabel("Roast");
        timer.setLength(1800000L);
        timer.setRemaingTime(1800000L);
        // commit() writes synchronously, so the id list and the JSON are both stored before the
        // router is built and reads them.
        context.getSharedPreferences(TimerManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(TimerManager.PREFS_TIMERS, "42")
                .putString("42", timer.toJsonString())
                .commit();

        // setup() runs create, start and resume, so the router has already chosen where to forward
        // by the time get() returns.
        TimerRouterActivity router = Robolectric.buildActivity(TimerRouterActivity.class,
                TimerRouterActivity.newIntent(context)).setup().get();
        // Robolectric records the started intent on the shadow instead of launching it, which is
        // why the list is built by hand from this intent.
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(TimerListActivity.class.getName(), next.getComponent().getClassName());

        TimerListActivity list = Robolectric.buildActivity(TimerListActivity.class, next).setup().get();
        LinearLayout container = (LinearLayout) list.findViewById(R.id.timer_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Roast", ((TextView) container.getChildAt(0).findViewById(R.id.timer_label)).getText().toString());
        // Length and remaining time are both 1800000 ms (30 minutes), so the countdown reads
        // 00:30:00 whichever of the two it shows.
        assertEquals("00:30:00", ((TextView) container.getChildAt(0).findViewById(R.id.timer_countdown)).getText().toString());
    }

    @Test
    public void routerFinishesOnceItHasForwarded() {
        TimerRouterActivity router = Robolectric.buildActivity(TimerRouterActivity.class,
                TimerRouterActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Nothing is stored in this test, so the router takes the empty case and forwards to the
        // set-timer screen.
        assertEquals(SetTimerActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        assertTrue("back would return to the empty router", router.isFinishing());
    }

    @Test
    public void addingATimerWorksWhenTheListNamesATimerNoLongerStored() {
        Context context = RuntimeEnvironment.getApplication();
        Timer timer = new Timer();
        timer.setId(7L);
        timer.setLabel("Pasta");
        timer.setLength(600000L);
        timer.setRemaingTime(600000L);
        // The id list names 7 and 8 but only 7 has JSON, so id 8 points at nothing and the list
        // has to load around it.
        context.getSharedPreferences(TimerManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(TimerManager.PREFS_TIMERS, "7;8;")
                .putString("7", timer.toJsonString())
                .commit();

        TimerListActivity list = Robolectric.buildActivity(TimerListActivity.class,
                new Intent(context, TimerListActivity.class)).setup().get();
        list.findViewById(R.id.add_timer).performClick();
        SetTimerActivity set = Robolectric.buildActivity(SetTimerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The suggested label is "Timer 1" here, even though the id list names two ids and only
        // one of them is stored.
        assertEquals("Timer 1", ((EditText) set.findViewById(R.id.timer_label)).getText().toString());
    }

    @Test
    public void newTimerRunsWithItsNotificationAndItsAlarmOpensTheList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The server starts before the splash is built and is stopped in finally, so a failed wait
        // does not leave it running for later tests.
        ContentServer server = OldLoaders.startServer();
        Intent main;
        try {
            ShadowChoreographer.setPaused(true); // no frames: the splash's looping animations would never end
            Robolectric.buildActivity(SplashActivity.class).setup();
            // A one-element array lets the lambda hand back the intent it found, because a Java
            // lambda can only capture effectively final locals.
            Intent[] opened = new Intent[1];
            // The result of runUntil is asserted, so a splash that never moves on fails here and
            // not later with a null intent.
            assertTrue(OldLoaders.runUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
            main = opened[0];
        } finally {
            server.stop();
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // clickMenuItem returns whether the item was handled, so a missing timer entry in the menu
        // fails here.
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_timer));
        TimerRouterActivity router = Robolectric.buildActivity(TimerRouterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(SetTimerActivity.class.getName(), next.getComponent().getClassName());

        // Five minutes on the picker gives 5 × 60000 = 300000 ms, the remaining time checked
        // below.
        SetTimerActivity set = Robolectric.buildActivity(SetTimerActivity.class, next).setup().get();
        ((NumberPicker) set.findViewById(R.id.minutes_picker)).setValue(5);
        ((EditText) set.findViewById(R.id.timer_label)).setText("Pasta");
        OldLoaders.byWord(set, "Start").performClick();

        // get(0) is the timer Start just saved, since this test's storage began empty.
        Timer saved = new TimerManager(context).getAllSavedTimers().get(0);
        assertEquals("Pasta", saved.getLabel());
        assertEquals(300000L, saved.getRemaingTime());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The alarm fires at the timer's stored expiry time, so the two values must match exactly.
        assertEquals(saved.getExpiresAt(), alarm.getTriggerAtMs());
        assertEquals(TimerListActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // The notification id is the timer id cast to int, and the notification is posted later,
        // which is why the test waits for it.
        assertTrue("no notification", OldLoaders.runUntil(() -> shadowOf(notifications).getNotification((int) saved.getId()) != null));
        Notification shown = shadowOf(notifications).getNotification((int) saved.getId());
        assertEquals("Pasta", shadowOf(shown).getContentTitle().toString());
        assertTrue("not ongoing", (shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The action's package-name prefix picks out the app's own broadcasts, and each of those
        // must name the package as its target.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (sent.getAction().startsWith(context.getPackageName())) assertEquals(sent.getAction(), context.getPackageName(), sent.getPackage());

        assertTrue("the alarm's intent must be immutable (SDK 31+)", shadowOf(alarm.operation).isImmutable());
        // send() fires the PendingIntent the way the alarm manager would when the alarm goes off.
        alarm.operation.send();
        Intent[] ringing = new Intent[1];
        assertTrue("the alarm did not go off", OldLoaders.runUntil(() -> (ringing[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        Intent opened = ringing[0];
        assertEquals(TimerListActivity.class.getName(), opened.getComponent().getClassName());
        // This extra marks that the list was opened by the alarm, not from the launcher.
        assertTrue(opened.getBooleanExtra("launchedFromNotification", false));
        // The ringing service is started next to the list, with an explicit package like the
        // broadcasts above.
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Timer.ALARM_ALERT_ACTION, ring.getAction());
        assertEquals(context.getPackageName(), ring.getPackage());
        assertEquals(context.getPackageName(), shadowOf(alarm.operation).getSavedIntent().getPackage());
        // This checks every broadcast sent during the whole test, not only the ones sent after the
        // alarm.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            assertNotEquals("an app targeting SDK 31+ may not close system dialogs", Intent.ACTION_CLOSE_SYSTEM_DIALOGS, sent.getAction());
    }
}
