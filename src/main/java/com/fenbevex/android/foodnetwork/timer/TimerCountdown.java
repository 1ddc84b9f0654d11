/*
 * CountDownTimer that ticks once a second for one Timer and writes the time left either into a
 * text view or into the hour, minute and second controls of a picker layout, depending on which
 * constructor was used. onTick picks its target by which view is set. Only the text-view variant
 * has a listener, held weakly, and onFinish tells it the finished timer's id.
 */
package com.fenbevex.android.foodnetwork.timer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

import java.lang.ref.WeakReference;

public class TimerCountdown extends CountDownTimer {
    /**
     * Weak reference, so the countdown does not keep the listener reachable; if it has been
     * collected, onFinish skips both the text reset and the callback.
     */
    private WeakReference<TimerCountdownListener> mTimerCountdownListenerRef;
    private TextView mTimerView;
    private Timer mTimer;
    private Context mContext;
    private View mPickerView;

    public TimerCountdown(long millisInFuture, Context context, Timer timer, TextView timerView,
            TimerCountdownListener listener) {
        // Second argument is the tick interval: one onTick per 1000 ms.
        super(millisInFuture, 1000);
        mTimer = timer;
        mTimerCountdownListenerRef = new WeakReference<TimerCountdownListener>(listener);
        mTimerView = timerView;
        mContext = context;
    }

    /**
     * Picker variant: text view, context and listener stay null, so onFinish does nothing and the
     * controls keep the last tick's value.
     */
    public TimerCountdown(long millisInFuture, Timer timer, View pickerView) {
        super(millisInFuture, 1000);
        mTimer = timer;
        mPickerView = pickerView;
    }

    @Override
    public void onFinish() {
        if (mTimerCountdownListenerRef != null) {
            TimerCountdownListener listener = mTimerCountdownListenerRef.get();
            if (listener != null) {
                // Written here because the last onTick can come before the full time has run out.
                mTimerView.setText("00:00:00");
                listener.onCountdownFinished(mTimer.getId());
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTimerView != null) {
            TimerUtils.setFormattedTime(millisUntilFinished, mTimerView);
            TimerUtils.setTextViewColor(mContext, mTimerView, millisUntilFinished);
        } else if (mPickerView != null) {
            updateTimePicker(millisUntilFinished);
        }
    }

    /**
     * Determines if the picker view holds the number picker controls.
     * 
     * @param timerPicker The timer picker view to check
     * @return {@code true} if we can use the picker controls, false otherwise
     */
    private boolean isUsingNumberPickerControls(View timerPicker) {
        // Decided by whether the layout contains the hours NumberPicker id.
        return timerPicker.findViewById(R.id.hours_picker) != null;
    }

    @SuppressLint("NewApi")
    private void updateTimePicker(long remainingTime) {
        View timerPicker = mPickerView;

        // Falls back to the spinners when either the SDK is below Honeycomb or the layout lacks
        // the NumberPicker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                isUsingNumberPickerControls(timerPicker)) {
            NumberPicker hoursPicker = (NumberPicker) timerPicker.findViewById(R.id.hours_picker);
            NumberPicker minsPicker = (NumberPicker) timerPicker
                    .findViewById(R.id.minutes_picker);
            NumberPicker secsPicker = (NumberPicker) timerPicker
                    .findViewById(R.id.seconds_picker);

            TimerUtils.setTimeInPicker(remainingTime, hoursPicker, minsPicker, secsPicker);
        } else {
            Spinner hoursSpinner = ((Spinner) timerPicker.findViewById(R.id.hours_spinner));
            Spinner minsSpinner = ((Spinner) timerPicker.findViewById(R.id.minutes_spinner));
            Spinner secsSpinner = ((Spinner) timerPicker.findViewById(R.id.seconds_spinner));

            TimerUtils.setTimeInSpinner(remainingTime, hoursSpinner, minsSpinner, secsSpinner);
        }
    }

    public interface TimerCountdownListener {
        public abstract void onCountdownFinished(long timerId);
    }
}
