/*
 * Hosts a SetTimerFragment in a generic single-fragment layout, handing it the Timer passed in the
 * launching intent, or null when there is none. Home and back both just finish this activity, and
 * the fragment calls showTimers through the listener to open the timer list and close this screen.
 */
package com.fenbevex.android.foodnetwork.timer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseActivity;

public class SetTimerActivity extends BaseActivity implements SetTimerFragment.SetTimerListener {
    public static final String TIMER_EXTRA="timer_extra";
    
    private static final String FRAG_SET_TIMER="set_timer";
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_fragment);
        
        // Stays null when the intent has no extras or no TIMER_EXTRA; newInstance then receives
        // null.
        Timer timer=null;
        Bundle extras=getIntent().getExtras();
        if (extras!=null) {
            timer=(Timer)extras.getSerializable(TIMER_EXTRA);
        }
        
        // Only on first creation; after recreation the fragment manager restores the tagged
        // fragment, and adding it again would create a duplicate.
        if (savedInstanceState==null) {
            FragmentManager fm=getSupportFragmentManager();
            FragmentTransaction ft=fm.beginTransaction();
            
            SetTimerFragment frag=SetTimerFragment.newInstance(timer);
            ft.add(R.id.main_root, frag, FRAG_SET_TIMER);
            ft.commit();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // no menu items
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // setup the action bar: fragment has cancel menu so need to handle 
        // home click here to ensure it works the same as Cancel
        boolean handled=false;
        switch (item.getItemId()) {
            // The home button is routed through onBackPressed so it behaves the same as the
            // fragment's Cancel.
            case android.R.id.home:
                onBackPressed();
                handled=true;
                break;
                
            default:
                handled=super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // Does not call super, so back always ends this activity.
        finish();
        setResult(RESULT_OK);
    }

    /* (non-Javadoc)
     * @see com.fenbevex.android.foodnetwork.timer.SetTimerFragment.SetTimerListener#showTimers()
     */
    @Override
    public void showTimers() {
        Intent intent=new Intent(this, TimerListActivity.class);
        // CLEAR_TOP removes activities above an existing TimerListActivity in the task; finish
        // then removes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
