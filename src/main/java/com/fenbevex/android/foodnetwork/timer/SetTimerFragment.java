/*
 * Screen for creating, starting, stopping, saving, resetting and deleting one timer, driven by a
 * four-value state (NEW, PAUSED, RUNNING, EDITED). setInitialState takes the state from the saved
 * bundle or the timer argument. The state then decides whether the options menu appears and which
 * action bar setupActionBar builds, and setState is the one path that changes it later and
 * rebuilds the bar. Hours, minutes and seconds come from NumberPickers on Honeycomb and later or
 * from Spinners below it, and getSelectedTime and setTime convert between those controls and
 * milliseconds. Storage, alarms and ringtones go through TimerManager, and finished actions return
 * to a host activity that implements SetTimerListener.
 */
package com.fenbevex.android.foodnetwork.timer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;

import java.util.ArrayList;

public class SetTimerFragment extends BaseFragment implements View.OnClickListener, TextWatcher,
        AdapterView.OnItemSelectedListener {
    /**
     * Timer handed in through newInstance; null when creating a new timer, in which case start and
     * save build a fresh Timer instead.
     */
    private Timer mTimerToEdit;
    private static final String ARG_TIMER_TO_EDIT = "timerToEditArgument";
    /**
     * Gates onFieldsChanged: false while onCreateView fills the views so programmatic setTime and
     * setText calls don't count as user edits, and set true in onResume.
     */
    private boolean mListenersActive;

    /**
     * The various states of the fragment
     */
    private enum TimerState {
        /**
         * NEW means no timer argument, RUNNING and PAUSED follow the argument's active flag, and
         * EDITED marks user changes to a paused or reset timer, which brings up the save bar.
         */
        NEW, PAUSED, RUNNING, EDITED
    }

    /**
     * Put on the start button as its view id while a running timer is shown, so onClick routes the
     * click to the stop branch; stopping restores R.id.start_timer.
     */
    private static final int STOP_TIMER_ID = 9999;

    private static final String EXTRA_CURRENT_STATE = "extraCurrentState";
    /**
     * Holds the label and length on screen at save time; populateViews prefers it over the timer
     * argument.
     */
    private static final String EXTRA_SAVED_TIMER = "extraSavedTimer";

    private NumberPicker mHoursPicker;
    private NumberPicker mMinsPicker;
    private NumberPicker mSecsPicker;

    private Spinner mHoursSpinner;
    private Spinner mMinsSpinner;
    private Spinner mSecsSpinner;

    private EditText mTimerLabel;
    private View mClear;
    private TextView mStart;
    private View mRoot;

    /**
     * Parent that receives the inflated picker layout; also given to TimerCountdown so the pickers
     * count down while a running timer is shown.
     */
    private ViewGroup mTimePickerContainer;

    private TimerManager mTimerManager;

    /**
     * Only created when an active timer is opened; cancelled on stop and in onDestroyView.
     */
    private TimerCountdown mTimerCountdown;

    private TimerState mCurrentState;

    /**
     * Pass null to open the screen for a brand-new timer.
     */
    public static SetTimerFragment newInstance(Timer timerToEdit) {
        SetTimerFragment fragment = new SetTimerFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_TIMER_TO_EDIT, timerToEdit);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Processing passed arguments
        if (getArguments() != null) {
            mTimerToEdit = (Timer) getArguments().getSerializable(ARG_TIMER_TO_EDIT);
        }

        mTimerManager = new TimerManager(getActivity());

        // Records a page view for analytics once per fragment creation.
        TrackingHelper.trackGeneralPage(getActivity(), "Timer", "Multi-Timer");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRoot = inflater.inflate(R.layout.fragment_set_timer, container, false);
        mTimePickerContainer = (ViewGroup) mRoot.findViewById(R.id.time_picker_container);

        // Reset on every view creation, so edits count only after onResume sets it true again.
        mListenersActive = false;

        // Setup Views
        setupViews(inflater);
        // See if we have something stored from a previous screen
        setInitialState(savedInstanceState);
        // Populate views if need be
        populateViews(savedInstanceState);

        // The reset and delete menu applies only to an existing timer, so a new one has no options
        // menu.
        if (mCurrentState != TimerState.NEW) {
            setHasOptionsMenu(true);
        }

        setupActionBar();

        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the keyboard from opening on entry even though the label field can take focus.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mListenersActive = true;
    }

    @Override
    public void onDestroyView() {
        if (mTimerCountdown != null) {
            mTimerCountdown.cancel();
            mTimerCountdown = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }

        outState.putSerializable(EXTRA_CURRENT_STATE, mCurrentState);

        // Snapshot of what the controls show now, not of mTimerToEdit.
        Timer timer = new Timer();
        timer.setLabel(mTimerLabel.getText().toString());
        timer.setLength(getSelectedTime());

        // NEW and EDITED always keep the snapshot; PAUSED keeps it only when it differs from the
        // argument, and RUNNING keeps nothing, so a recreated running screen recomputes its time
        // from the argument's expiry.
        switch (mCurrentState) {
            case NEW:
                outState.putSerializable(EXTRA_SAVED_TIMER, timer);
                break;
            case PAUSED:
                // Only saving the data if it was changed
                if (!mTimerToEdit.getLabel().equals(timer.getLabel())
                        || mTimerToEdit.getLength() != timer.getLength()) {
                    outState.putSerializable(EXTRA_SAVED_TIMER, timer);
                }
                break;
            case EDITED:
                outState.putSerializable(EXTRA_SAVED_TIMER, timer);
                break;
            default:
                break;
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Setting up all of the various views.
     * 
     * @param inflater The layout inflater to use
     */
    private void setupViews(LayoutInflater inflater) {
        setupNumberPicker(inflater);

        mTimerLabel = (EditText) mRoot.findViewById(R.id.timer_label);
        // Must follow setupNumberPicker, because it attaches listeners to the pickers or spinners
        // created there.
        setupFieldEditedListeners();

        mClear = mRoot.findViewById(R.id.clear_timer_container);
        mStart = (TextView) mRoot.findViewById(R.id.start_timer);

        // Both clicks go to onClick, which dispatches by view id.
        mClear.setOnClickListener(this);
        mStart.setOnClickListener(this);
    }

    /**
     * Pre-populates the views with a timer (if passed), or saved values if there exists any
     * 
     * @param savedInstanceState The bundle given in the onCreateView() lifecycle method
     */
    private void populateViews(Bundle savedInstanceState) {
        Timer savedTimer = null;

        // Pull saved values if we have any
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_SAVED_TIMER)) {
            savedTimer = (Timer) savedInstanceState.get(EXTRA_SAVED_TIMER);
        }

        // Saved values from a recreated screen take priority over the timer argument.
        if (savedTimer != null) {
            // Set the previous timer length
            setTime(savedTimer.getLength());
            mTimerLabel.setText(savedTimer.getLabel());
        } else if (mTimerToEdit != null) {
            mTimerLabel.setText(mTimerToEdit.getLabel());

            if (mTimerToEdit.isActive()) {
                // Time left is derived from the expiry instant, e.g. expiresAt 90,000 ms after now
                // shows 0 h 1 min 30 s; a past expiry gives a negative value that setTime clamps
                // to zero.
                long time = mTimerToEdit.getExpiresAt() - System.currentTimeMillis();
                setTime(time);

                // Counts the pickers down once a second from the same starting value.
                mTimerCountdown = new TimerCountdown(time, mTimerToEdit, mTimePickerContainer);
                mTimerCountdown.start();
            } else {
                // A stopped timer shows its stored remaining time, not its full length.
                setTime(mTimerToEdit.getRemaingTime());
            }

            if (mTimerToEdit.isActive()) {
                mStart.setText(getString(R.string.stop_timer));
                // Changing the id makes the same button act as stop; see STOP_TIMER_ID.
                mStart.setId(STOP_TIMER_ID);
            }
        } else {
            setNewTimerLabel();
        }

        // Puts the cursor after the label text.
        mTimerLabel.setSelection(mTimerLabel.getText().length());
    }

    /**
     * Picks the first default label numbered 1 to 6 not used by a stored timer, or stops at the
     * one the field already holds. Example: stored labels numbered 1 and 2 and an empty field give
     * number 3. With no stored labels, or all six taken by others, the field keeps number 1.
     */
    private void setNewTimerLabel() {
        String currentLabel = mTimerLabel.getText().toString();

        mTimerLabel.setText(getString(R.string.default_timer_label) + " 1");
        ArrayList<String> timerLabels = mTimerManager.getTimerLabels();

        if (timerLabels != null && timerLabels.size() > 0) {
            for (int i = 1; i <= 6; i++) {
                String labelToTry = getString(R.string.default_timer_label) + " " + i;
                if (!timerLabels.contains(labelToTry)) {
                    mTimerLabel.setText(labelToTry);
                    return;
                }

                if (currentLabel.equals(labelToTry)) {
                    mTimerLabel.setText(labelToTry);
                    return;
                }
            }
        }
    }

    /**
     * Configuring the appropriate number picker views depending on the version of Android. If the
     * version running is Honeycomb or more, the NumberPickers will be used. If it is anything under
     * Honeycomb, we use the Spinner (aka dropdowns)
     * 
     * @param inflater Layout inflater to use for inflating the controls
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupNumberPicker(LayoutInflater inflater) {
        // Inflated without a parent; each branch adds it to the container itself.
        View timerPicker = inflater.inflate(R.layout.include_timer_picker, null);

        if (isUsingNumberPickerControls()) {
            TimerFormatter formatter = new TimerFormatter();

            mHoursPicker = (NumberPicker) timerPicker.findViewById(R.id.hours_picker);
            // Hours run 0 to 23, minutes and seconds 0 to 59, all starting at zero.
            mHoursPicker.setMaxValue(23);
            mHoursPicker.setMinValue(0);
            mHoursPicker.setValue(0);
            mHoursPicker.setFormatter(formatter);
            // Blocks focus on the picker's inner text field so values change only by scrolling or
            // tapping.
            mHoursPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            mMinsPicker = (NumberPicker) timerPicker.findViewById(R.id.minutes_picker);
            mMinsPicker.setMaxValue(59);
            mMinsPicker.setMinValue(0);
            mMinsPicker.setValue(0);
            mMinsPicker.setFormatter(formatter);
            mMinsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            mSecsPicker = (NumberPicker) timerPicker.findViewById(R.id.seconds_picker);
            mSecsPicker.setMaxValue(59);
            mSecsPicker.setMinValue(0);
            mSecsPicker.setValue(0);
            mSecsPicker.setFormatter(formatter);
            mSecsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            // Adding the time picker layout
            mTimePickerContainer.addView(timerPicker);
        } else {
            ArrayList<String> hours = new ArrayList<String>();
            ArrayList<String> mins = new ArrayList<String>();

            // Builds zero-padded labels, 00 to 23 for hours and 00 to 59 for minutes and seconds,
            // so each list position equals its numeric value, which getSelectedTime relies on.
            for (int i = 0; i < 60; i++) {
                String val = String.valueOf(i);
                if (i < 10)
                    val = "0" + i;

                if (i < 24)
                    hours.add(val);

                mins.add(val);
            }

            ArrayAdapter<String> hoursAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.item_timer, hours);
            hoursAdapter.setDropDownViewResource(R.layout.list_item_timer);
            ArrayAdapter<String> minutesAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.item_timer, mins);
            minutesAdapter.setDropDownViewResource(R.layout.list_item_timer);

            mHoursSpinner = ((Spinner) timerPicker.findViewById(R.id.hours_spinner));
            mHoursSpinner.setAdapter(hoursAdapter);

            mMinsSpinner = ((Spinner) timerPicker.findViewById(R.id.minutes_spinner));
            mMinsSpinner.setAdapter(minutesAdapter);
            mSecsSpinner = ((Spinner) timerPicker.findViewById(R.id.seconds_spinner));
            // Seconds reuse the minutes adapter because the range is the same.
            mSecsSpinner.setAdapter(minutesAdapter);

            // Adding the time picker layout
            mTimePickerContainer.addView(timerPicker);
        }
    }

    /**
     * Determines if we can use the number picker controls.
     * 
     * @return {@code true} if we can use the controls, false otherwise
     */
    private boolean isUsingNumberPickerControls() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Calculates the selected time and returns it in milliseconds
     * 
     * @return The selected time in milliseconds
     */
    @SuppressLint("NewApi")
    private long getSelectedTime() {
        if (isUsingNumberPickerControls()) {
            // Example: 1 h 2 min 3 s gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms; the largest
            // value, 23:59:59, is 86,399,000 ms and fits in an int.
            int hours = mHoursPicker.getValue() * 1000 * 60 * 60;
            int mins = mMinsPicker.getValue() * 1000 * 60;
            int secs = mSecsPicker.getValue() * 1000;

            return hours + mins + secs;
        } else {
            int hours = mHoursSpinner.getSelectedItemPosition() * 1000 * 60 * 60;
            int mins = mMinsSpinner.getSelectedItemPosition() * 1000 * 60;
            int secs = mSecsSpinner.getSelectedItemPosition() * 1000;

            return hours + mins + secs;
        }
    }

    /**
     * Sets the time in the NumberPickers
     * 
     * @param time The appropriate time to be set
     */
    @SuppressLint("NewApi")
    private void setTime(long time) {
        // Clamps negative input, such as an expiry already in the past, to zero.
        if (time < 0) {
            time = 0;
        }

        if (isUsingNumberPickerControls()) {
            TimerUtils.setTimeInPicker(time, mHoursPicker, mMinsPicker, mSecsPicker);
        } else {
            TimerUtils.setTimeInSpinner(time, mHoursSpinner, mMinsSpinner, mSecsSpinner);
        }
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();

        switch (v.getId()) {
            case STOP_TIMER_ID:
                // Stops the stored timer, halts the on-screen countdown, turns the button back
                // into start and marks the screen PAUSED.
                mTimerManager.stopTimer(mTimerToEdit);

                if (mTimerCountdown != null) {
                    mTimerCountdown.cancel();
                }

                mStart.setText(getString(R.string.start_timer));
                mStart.setId(R.id.start_timer);
                setState(TimerState.PAUSED);
                // Rebuilds the menu so the reset item, hidden while RUNNING, shows again.
                getActivity().supportInvalidateOptionsMenu();
                break;
            case R.id.start_timer:
                Timer timer = mTimerToEdit;
                long timerInMillis = getSelectedTime();

                // A new timer takes the current time as its id. An existing one gets a new length
                // only when the picked time differs from its remaining time, so restarting a
                // paused timer unchanged keeps the full length that reset restores.
                if (timer == null) {
                    timer = new Timer();
                    timer.setId(System.currentTimeMillis());
                    timer.setLength(timerInMillis);
                } else if (timerInMillis != timer.getRemaingTime()) {
                    timer.setLength(timerInMillis);
                }

                timer.setLabel(mTimerLabel.getText().toString());
                // Remaining time always becomes the picked time, whether or not the length
                // changed.
                timer.setRemaingTime(timerInMillis);
                mTimerManager.startTimer(timer);

                // Return to the Timer list
                if (activity != null && !activity.isFinishing() &&
                        activity instanceof SetTimerListener) {
                    ((SetTimerListener) activity).showTimers();
                }
                break;
            case R.id.clear_timer_container:
                mTimerLabel.setText("");

                // A NEW timer stays NEW, keeping its save and cancel bar.
                if (mCurrentState != TimerState.NEW) {
                    setState(TimerState.EDITED);
                }

                break;
            // The action bar buttons reach this listener through setupActionBar.
            case R.id.actionbar_save:
                onSaveTimerCLicked();
                break;
            case R.id.actionbar_cancel:
                getActivity().finish();
                break;
        }
    }

    /**
     * Handles the save button clicked event
     */
    private void onSaveTimerCLicked() {
        // Builds the timer the same way as the start branch, but stores it inactive, so saving
        // never starts a countdown.
        Timer timer = mTimerToEdit;
        long timerInMillis = getSelectedTime();

        if (timer == null) {
            timer = new Timer();
            timer.setId(System.currentTimeMillis());
            timer.setLength(timerInMillis);
        } else if (timerInMillis != timer.getRemaingTime()) {
            timer.setLength(timerInMillis);
        }

        timer.setLabel(mTimerLabel.getText().toString());
        timer.setRemaingTime(timerInMillis);
        timer.setActive(false);
        mTimerManager.saveTimer(timer);

        // For an existing timer, also cancels its scheduled alarm and stops any ringtone, since
        // the stored copy is now inactive.
        if (mTimerToEdit != null) {
            mTimerManager.cancelAlarm(mTimerToEdit);
            mTimerManager.stopRingtone();
        }

        // Return to the Timer list
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && activity instanceof SetTimerListener) {
            ((SetTimerListener) activity).showTimers();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_set_timer, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Reset is hidden only while the timer runs; delete is always offered.
        if (mCurrentState != TimerState.RUNNING) {
            menu.findItem(R.id.menu_reset_timer).setVisible(true);
        } else {
            menu.findItem(R.id.menu_reset_timer).setVisible(false);
        }

        menu.findItem(R.id.menu_delete_timer).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            // Puts back the full length, or zero without a timer, and marks the screen EDITED so
            // the save bar appears.
            case R.id.menu_reset_timer:
                if (mTimerToEdit != null) {
                    setTime(mTimerToEdit.getLength());
                } else {
                    setTime(0);
                }

                setState(TimerState.EDITED);
                break;
            case R.id.menu_delete_timer:
                // Deleting only applies to an existing timer; with none, the item is consumed and
                // nothing happens.
                if (mTimerToEdit != null) {
                    mTimerManager.deleteTimer(mTimerToEdit);
                    getActivity().finish();
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Setting up the ActionBar according to the current state.
     */
    private void setupActionBar() {
        LayoutInflater inflater = getLayoutInflater(null);
        ActionBar actionBar = getActivity(ActionBarActivity.class).getSupportActionBar();
        View actionBarView = null;

        // NEW gets a full-width custom bar with save and cancel, EDITED a custom bar with save
        // only, and PAUSED and RUNNING the standard bar with up navigation.
        switch (mCurrentState) {
            case NEW:
                actionBarView = inflater.inflate(R.layout.actionbar_new_timer, null);
                actionBarView.findViewById(R.id.actionbar_save).setOnClickListener(this);
                actionBarView.findViewById(R.id.actionbar_cancel).setOnClickListener(this);

                // The mask covers home, title and custom view, and only custom view is in the
                // options, so home and title are hidden while the custom view shows.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                        ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE
                                | ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(actionBarView,
                        new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                ActionBar.LayoutParams.MATCH_PARENT));

                break;
            case PAUSED:
            case RUNNING:
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setIcon(R.drawable.foodnetwork_action_bar_icon);
                break;
            case EDITED:
                actionBarView = inflater.inflate(R.layout.actionbar_set_timer, null);
                actionBarView.findViewById(R.id.actionbar_save).setOnClickListener(this);

                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                        ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE
                                | ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(actionBarView);
                break;
        }
    }

    /**
     * Sets the state of the fragment
     * 
     * @param state The state to set
     */
    private void setState(TimerState state) {
        // Every later state change goes through here so the action bar matches the state; the
        // options menu is refreshed separately.
        mCurrentState = state;
        setupActionBar();
    }

    /**
     * Setting the initial state of the Fragment.
     * 
     * @param savedInstanceState The given bundle in the onCreateView() method
     */
    private void setInitialState(Bundle savedInstanceState) {
        // Priority order: saved state, then no timer (NEW), then the argument's active flag
        // (RUNNING or PAUSED).
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_CURRENT_STATE)) {
            mCurrentState = (TimerState) savedInstanceState.get(EXTRA_CURRENT_STATE);
        } else if (mTimerToEdit == null) {
            mCurrentState = TimerState.NEW;
        } else if (mTimerToEdit.isActive()) {
            mCurrentState = TimerState.RUNNING;
        } else {
            mCurrentState = TimerState.PAUSED;
        }
    }

    /**
     * Setting listeners on the respective fields so we can determine if they've changed
     */
    @SuppressLint("NewApi")
    private void setupFieldEditedListeners() {
        // Label edits reach onTextChanged; picker or spinner changes reach onFieldsChanged through
        // the listeners below.
        mTimerLabel.addTextChangedListener(this);

        if (isUsingNumberPickerControls()) {
            mHoursPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @SuppressLint("NewApi")
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onFieldsChanged();
                }
            });
            mMinsPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                @SuppressLint("NewApi")
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onFieldsChanged();
                }
            });
            mSecsPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                @SuppressLint("NewApi")
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onFieldsChanged();
                }
            });
        } else {
            mHoursSpinner.setOnItemSelectedListener(this);
            mMinsSpinner.setOnItemSelectedListener(this);
            mSecsSpinner.setOnItemSelectedListener(this);
        }
    }

    private void onFieldsChanged() {
        // We only want to update the state if it was just paused and we can edit the fields,
        // once the fields are edited, then it is irrelevant what the previous state was
        if (mListenersActive && mCurrentState == TimerState.PAUSED) {
            setState(TimerState.EDITED);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onFieldsChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Do nothing.
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing.
    }

    /**
     * Implemented when setting up the timer fragment
     */
    public interface SetTimerListener {
        /**
         * Show the list of timers
         */
        public abstract void showTimers();
    }

    /**
     * Formatting the numbers for the NumberPickers
     * 
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private class TimerFormatter implements NumberPicker.Formatter {
        @Override
        public String format(int value) {
            // Pads single digits, e.g. 7 shows as 07 and 12 as 12.
            return (value < 10) ? ("0" + value) : String.valueOf(value);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
        // Spinner selections feed the same change check as the pickers.
        onFieldsChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        
    }
}
