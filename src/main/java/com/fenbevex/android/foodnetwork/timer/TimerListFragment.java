/*
 * Shows up to six stored timers as rows with live countdowns and lets the user add, edit, start or
 * pause them. onResume rebuilds every row from TimerManager, so state is reread after returning
 * from the edit screen. Each row and its two click areas are tagged with the timer id plus a
 * suffix, and click handlers turn that tag back into a timer. Running timers get a TimerCountdown
 * kept in mCountdownMap. Expired ones blink and switch to expiredClickListener, which resets them.
 * onDestroyView resets expired timers and cancels all countdowns.
 */
package com.fenbevex.android.foodnetwork.timer;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;

import java.util.HashMap;
import java.util.List;

public class TimerListFragment extends BaseFragment implements View.OnClickListener,
        TimerCountdown.TimerCountdownListener {
    /**
     * Intent extra key under which TimerListActivity hands a timer to the edit screen.
     */
    public static final String TIMER_EXTRA = "timer_extra";
    /**
     * At or above this count toggleAddTimerButton greys out the add button and removes its
     * listener.
     */
    public static final int MAX_NUM_TIMERS = 6;
    /**
     * Inflated in onCreateView; every row lookup searches its timer_container.
     */
    private View mRoot;
    /**
     * Set from the stored list size in each onResume and read only by toggleAddTimerButton.
     */
    private int mNumberOfTimers;
    /**
     * Recreated on every resume with the current activity as its context.
     */
    private TimerManager mTimerManager;
    /**
     * Running countdowns keyed by String.valueOf(timer id). The map is created lazily in
     * initCountdown, so it can be null, and stopCountdown and onDestroyView check for that.
     */
    private HashMap<String, TimerCountdown> mCountdownMap;

    /* ######################################################
     * ################### Listener Def #####################
     * ###################################################### */

    public static interface TimerFragmentListener {
        public void onCreateTimer();
        public void onEditTimer(Timer timer);
    }

    /* ######################################################
     * ################## Lifecycle Events ##################
     * ###################################################### */

    public static TimerListFragment newInstance() {
        TimerListFragment fragment = new TimerListFragment();
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TimerListFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRoot = inflater.inflate(R.layout.fragment_timers, container, false);
        // toggleAddTimerButton later sets this listener again or clears it, depending on the timer
        // count.
        mRoot.findViewById(R.id.add_timer).setOnClickListener(this);
        return mRoot;
    }

    @Override
    public void onResume() {
        // Rows are rebuilt from storage on every resume after the container is emptied, so edits
        // made elsewhere show up and no row appears twice.
        super.onResume();

        ((LinearLayout)mRoot.findViewById(R.id.timer_container)).removeAllViews();
        mTimerManager = new TimerManager(getActivity());
        List<Timer> savedTimers = mTimerManager.getAllSavedTimers();
        mNumberOfTimers = savedTimers.size();

        // A countdown left over from an earlier resume for the same id is cancelled by
        // initCountdown before a new one starts.
        for(Timer timer : savedTimers) {
            createTimerView(timer);
        }

        toggleAddTimerButton();
    }

    @Override
    public void onDestroyView() {
        // Null only if onResume never ran, in which case no rows or timers were loaded.
        if (mTimerManager != null) {
            List<Timer> savedTimers = mTimerManager.getAllSavedTimers();
            for(Timer timer : savedTimers) {
                // Expired active timers are reset before the view goes, which also cancels their
                // alarm and notification and may stop the ringtone. Timers still running are left
                // to their alarms.
                if (timer.isActive() && timer.isExpired()) {
                    stopExpiredTimer(timer);
                }
            }
        }

        // Cancelling keeps countdowns from writing into TextViews that are no longer shown.
        if (mCountdownMap != null) {
            for (TimerCountdown countdown : mCountdownMap.values()) {
                countdown.cancel();
            }
            mCountdownMap.clear();
        }

        super.onDestroyView();
    }

    /* ######################################################
     * ################### Timer Logic ######################
     * ###################################################### */

    private void createTimerView(Timer timer) {
        // Inflated without a parent, so its layout params are supplied at addView below.
        View newTimer = getActivity().getLayoutInflater().inflate(R.layout.include_timer, null);
        // For timer id 42 the tag is "42container". getTimerById strips the suffixes back to "42",
        // and findViewWithTag uses this tag to find the row.
        newTimer.setTag(timer.getId() + TimerManager.TAG_CONTAINER);
        newTimer.findViewById(R.id.timer_info_container).setOnClickListener(this);
        // The "42info" tag is what onClick reads to look up the timer to edit.
        newTimer.findViewById(R.id.timer_info_container).setTag(timer.getId() + TimerManager.TAG_INFO);
        newTimer.findViewById(R.id.timer_icon_container).setTag(timer.getId() + TimerManager.TAG_ICON);
        newTimer.findViewById(R.id.timer_icon_container).setOnClickListener(this);
        TextView timerCountdown = (TextView) newTimer.findViewById(R.id.timer_countdown);
        // Inactive timers keep this stored remaining time on screen, because initCountdown only
        // replaces it for active ones.
        TimerUtils.setFormattedTime(timer.getRemaingTime(), timerCountdown);
        ((TextView) newTimer.findViewById(R.id.timer_label)).setText(timer.getLabel());

        TimerUtils.setTextViewColor(getActivity(), timerCountdown, timer.getRemaingTime());

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final float scale = getResources().getDisplayMetrics().density;
        // Converts a 10dp margin to pixels, rounding to nearest: at density 2.0 it is 20.5, which
        // becomes 20 px, and at 1.5 it is 15.5, which becomes 15 px.
        layout.bottomMargin = (int) (10 * scale + 0.5f);

        //Add the view to the Linear layout programmatically
        ((LinearLayout) mRoot.findViewById(R.id.timer_container)).addView(newTimer, layout);

        // Must follow addView, because initCountdown finds the row by tag inside the container.
        initCountdown(timer);
    }

    /** initCountdown
     * Start a countdown timer for the given timer.  Update the UI views when the timer
     * is finished.  Start the animations as well.
     *
     * @param timer {@link com.fenbevex.android.foodnetwork.timer.Timer}
     */
    private void initCountdown(Timer timer) {
        // Inactive timers get no countdown and keep their static time.
        if (timer != null && timer.isActive()) {
            View timerView = ((LinearLayout)mRoot.findViewById(R.id.timer_container)).findViewWithTag(timer.getId() + TimerManager.TAG_CONTAINER);
            TextView timerCountdownView = (TextView)timerView.findViewById(R.id.timer_countdown);
            ImageView timerIcon = (ImageView)timerView.findViewById(R.id.timer_icon);

            // Worked from the absolute expiry, so the display stays correct after time away: an
            // expiry 90000 ms from now gives a 90-second countdown.
            long time = timer.getExpiresAt() - System.currentTimeMillis();

            // A value of zero or below means the alarm time has passed, so the row goes to the
            // expired, blinking state.
            if (time > 0) {
                timerIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
                if (mCountdownMap == null) {
                    mCountdownMap = new HashMap<String, TimerCountdown>();
                }


                // Cancels any countdown already running for this id so two countdowns never write
                // to the same view.
                stopCountdown(timer.getId());
                TimerCountdown countdown = new TimerCountdown(time, getActivity(), timer, timerCountdownView, this);
                countdown.start();
                // Keyed by the same string form that stopCountdown looks up.
                mCountdownMap.put(String.valueOf(timer.getId()), countdown);
            } else {
                timerIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_alarmstop));
                timerCountdownView.setText("00:00:00");
                // Swapping both click areas to expiredClickListener makes any tap reset the timer
                // instead of editing or pausing it.
                timerView.findViewById(R.id.timer_icon_container).setOnClickListener(expiredClickListener);
                timerView.findViewById(R.id.timer_info_container).setOnClickListener(expiredClickListener);
                beginAnimations(timerView);
            }
        }
    }

    /**
     * Does nothing if the map was never created or holds no countdown for the id.
     */
    private void stopCountdown(long timerId) {
        if (mCountdownMap != null) {
            String id = String.valueOf(timerId);
            TimerCountdown countdown = mCountdownMap.get(id);
            if (countdown != null) {
                countdown.cancel();
                mCountdownMap.remove(id);
            }
        }
    }

    /** beginAnimations
     * Animate a timer.  This should be called when the timer alarm has been fired.
     *
     * @param timerView {@link android.view.View} the entire timer root view
     */
    private void beginAnimations(View timerView) {
        // Fades from invisible to opaque over 500 ms, then reverses, forever, so the row blinks.
        // One Animation object is shared by all three views so they blink together.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        timerView.findViewById(R.id.timer_countdown).startAnimation(anim);
        timerView.findViewById(R.id.timer_label).startAnimation(anim);
        timerView.findViewById(R.id.timer_icon).startAnimation(anim);
    }

    /** clearAnimations
     * Stop animating a timer.
     *
     * @param timerId the id of the timer.
     */
    private void clearAnimations(long timerId) {
        // Finds the row through its container tag.
        View timerView = ((LinearLayout)mRoot.findViewById(R.id.timer_container)).findViewWithTag(timerId + TimerManager.TAG_CONTAINER);
        TextView timerCountdownView = (TextView)timerView.findViewById(R.id.timer_countdown);
        TextView timerLabelView = (TextView)timerView.findViewById(R.id.timer_label);
        ImageView timerIcon = (ImageView)timerView.findViewById(R.id.timer_icon);

        timerIcon.clearAnimation();
        timerCountdownView.clearAnimation();
        timerLabelView.clearAnimation();
    }

    /** stopExpiredTimer
     * This stops a timer with animations and alarms still running.
     *
     * @param timer    {@link com.fenbevex.android.foodnetwork.timer.Timer} the timer associated
     *     with the view
     */
    private void stopExpiredTimer(Timer timer) {
        long timerId = timer.getId();
        // The timer is saved as inactive before stopRingtone runs, because stopRingtone rereads
        // stored timers and keeps ringing while any active one is past its expiry.
        timer.setActive(false);

        // reset remaining time
        timer.setRemaingTime(timer.getLength());

        // reset timer expiration
        timer.setExpiresAt(0);

        // save state
        mTimerManager.saveTimer(timer);

        //stop expired alarm
        mTimerManager.cancelAlarm(timer);

        // remove notification
        mTimerManager.removeNotification(timer);

        // stop any ringing alarms
        mTimerManager.stopRingtone();

        //stop countdown
        stopCountdown(timerId);

        // clear any animations
        clearAnimations(timerId);

        // set UI to "paused" state
        View timerView = ((LinearLayout)mRoot.findViewById(R.id.timer_container)).findViewWithTag(timerId + TimerManager.TAG_CONTAINER);
        // Shows the full length, matching the remaining time just reset and saved.
        TimerUtils.setFormattedTime(timer.getLength(), (TextView)timerView.findViewById(R.id.timer_countdown));
        ImageView timerIcon = (ImageView) timerView.findViewById(R.id.timer_icon);
        timerIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_start));

        // Puts back the normal listeners that initCountdown replaced with expiredClickListener.
        timerView.findViewById(R.id.timer_info_container).setOnClickListener(this);
        timerView.findViewById(R.id.timer_icon_container).setOnClickListener(this);
    }

    /* ######################################################
     * ################### UI Stuff #########################
     * ###################################################### */

    private void toggleAddTimerButton() {
        TextView addTimer = (TextView)mRoot.findViewById(R.id.add_timer);

        // For example, with six stored timers the button is greyed out and its listener removed,
        // so clicks on it do nothing.
        if (mNumberOfTimers < MAX_NUM_TIMERS) {
            //enabled
            addTimer.setBackgroundResource(R.drawable.red_press_state_background);
            addTimer.setTextColor(getResources().getColor(R.color.white));
            addTimer.setOnClickListener(this);

        } else {
            //disabled
            addTimer.setBackgroundColor(getResources().getColor(R.color.middark_grey));
            addTimer.setTextColor(getResources().getColor(R.color.midlight_grey));
            addTimer.setOnClickListener(null);
        }
    }

    /* ######################################################
     * ################### User Interaction #################
     * ###################################################### */

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();

        // Dispatches on the clicked view's id, while the view's tag carries the timer id.
        switch(v.getId()) {
            case R.id.timer_info_container:
                // A tag such as "42info" resolves to timer 42, or to null if it is not stored.
                Timer timer = mTimerManager.getTimerById((String) v.getTag());
                // The activity must still be attached and alive, and must implement the listener,
                // before it is called.
                if (activity != null && !activity.isFinishing() && activity instanceof TimerFragmentListener) {
                    ((TimerFragmentListener) activity).onEditTimer(timer);
                }
                break;
            case R.id.add_timer:
                if (activity != null && !activity.isFinishing() && activity instanceof TimerFragmentListener) {
                    ((TimerFragmentListener) activity).onCreateTimer();
                }
                break;
            case R.id.timer_icon_container:
                timer = mTimerManager.getTimerById((String)v.getTag());

                // Pausing saves the time left and cancels the countdown. Starting sets the expiry
                // and alarm first.
                if (timer.isActive()) {
                    mTimerManager.stopTimer(timer);
                    stopCountdown(timer.getId());
                    ((ImageView) v.findViewById(R.id.timer_icon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_action_start));
                } else {
                    mTimerManager.startTimer(timer);
                    // Has to follow startTimer, because initCountdown needs the active flag and
                    // the new expiresAt that startTimer sets.
                    initCountdown(timer);
                }
        }
    }

    /** expiredClickListener
     * global click listener for when a timer has expired when the fragment is visible.
     * a user pressing a timer after it has expired will reset the timer, its alarms, and any
     * displays associated with it.
     *
     */
    private View.OnClickListener expiredClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Timer timer = mTimerManager.getTimerById((String)v.getTag());
            // Only acts while the timer is still active and reports itself expired, so a repeated
            // tap after the reset does nothing.
            if (timer != null && timer.isActive() && timer.isExpired()) {
                stopExpiredTimer(timer);
            }
        }
    };

    /** onCountdownFinished
     *
     * @param timerId the id of the timer.
     */
    @Override
    public void onCountdownFinished(long timerId) {
        // nothing to do when a countdown finishes
    }
}
