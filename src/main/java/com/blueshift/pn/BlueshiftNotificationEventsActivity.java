package com.blueshift.pn;

import android.content.Intent;
import android.os.Bundle;

import com.blueshift.util.NotificationUtils;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity for handling the notification events, you can extend this activity
 * if you want to handle the click events of the push notification. For example,
 * deep links, navigation inside the activity to a specific fragment etc.
 */
@Instrumented
public class BlueshiftNotificationEventsActivity extends AppCompatActivity implements TraceFieldInterface {
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    //region ==================================Activity life cycle================================
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so the same intent is passed to processAction
        // each time the activity returns to the foreground.
        Intent i = getIntent();
        if (i != null) {
            String action = i.getAction();
            Bundle bundle = i.getExtras();
            processAction(action, bundle);
        }
    }

    /**
     * Override to handle the click yourself. Either argument may be null when the intent has no
     * action or no extras.
     */
    public void processAction(String action, Bundle bundle) {
        NotificationUtils.processNotificationClick(this, action, bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStopped in onStop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
