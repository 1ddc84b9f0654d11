/*
 * Hosts the timer list fragment and turns its create and edit callbacks into launches of
 * SetTimerActivity, passing the chosen timer as an extra when editing. The fragment is added only
 * on a fresh start, because after recreation the fragment manager restores it. Back and the action
 * bar's up button share one path: if the launching intent carries true under the notification
 * extra, the activity brings MainActivity forward and finishes instead of popping normally.
 */
package com.fenbevex.android.foodnetwork.timer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.fenbevex.android.foodnetwork.MainActivity;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseActivity;

public class TimerListActivity extends BaseActivity implements
        TimerListFragment.TimerFragmentListener {
    /**
     * A true boolean under this key in the launching intent makes back lead to MainActivity
     * instead of the previous screen.
     */
    public static final String LAUNCHED_FROM_PENDING_INTENT_EXTRA = "launchedFromNotification";
    private static final String FRAG_TIMER = "timers";

    /**
     * Assigned only when this activity adds the fragment, so after recreation it stays null
     * because the restored fragment is never looked up.
     */
    private TimerListFragment mTimerFragment;

    /* ######################################################
     * ################## Lifecycle Events ##################
     * ###################################################### */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_generic_fragment);

        // On recreation the fragment manager re-adds the saved fragment, so adding another here
        // would stack a second list in main_root.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mTimerFragment = TimerListFragment.newInstance();
            transaction.add(R.id.main_root, mTimerFragment, FRAG_TIMER);
            transaction.commit();
        }
    }

    /* ######################################################
     * ################### User Callbacks ###################
     * ###################################################### */

    /** onCreateTimer
     * Fired when clicking 'add timer' on the first screen
     *
     */
    @Override
    public void onCreateTimer() {
        Intent intent = new Intent(this, SetTimerActivity.class);
        startActivity(intent);
    }

    /** onEditTimer
     * Fired when clicking 'edit timer' from first screen
     */
    @Override
    public void onEditTimer(Timer timer) {
        Intent intent = new Intent(this, SetTimerActivity.class);
        // Uses the fragment's key constant, so the edit screen and the list agree on where the
        // timer is stored.
        intent.putExtra(TimerListFragment.TIMER_EXTRA, timer);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed so it gets the same notification-aware
            // handling as the hardware back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        Bundle extra = getIntent().getExtras();
        boolean isFromPendingIntent = false;
        // Without the key the flag stays false and back behaves normally.
        if (extra != null && extra.containsKey(LAUNCHED_FROM_PENDING_INTENT_EXTRA)) {
             isFromPendingIntent = extra.getBoolean(LAUNCHED_FROM_PENDING_INTENT_EXTRA);
        }

        if (isFromPendingIntent) {
            Intent intent = new Intent(this, MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity forward instead of creating another
            // copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            // Finishing removes this screen so it is not left behind MainActivity.
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
