package com.fenbevex.android.foodnetwork.timer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

public class TimerUtils {
    
    
    public static final long ONE_MINUTE = 60000;
    public static final long FIVE_MINUTES = 300000;
    
    
    
    
    /**
     * Colour bands by time left: 5 minutes or more (300000 ms or above) is green, under 1 minute
     * (below 60000 ms) is red, and anything between is yellow. A null context or view leaves the
     * colour as it was.
     */
    public static void setTextViewColor(Context context, TextView textView, long timeRemaining) {
        if(context != null && textView != null) {
            if(timeRemaining >= FIVE_MINUTES) {
                textView.setTextColor(context.getResources().getColor(R.color.timer_green));
            } else if (timeRemaining < ONE_MINUTE) {
                textView.setTextColor(context.getResources().getColor(R.color.red));
            } else{
                textView.setTextColor(context.getResources().getColor(R.color.timer_yellow));
            }
        }
    }
    
    /**
     * Negative input is treated as zero. Hours wrap at 24, so 3723000 ms gives "01:02:03" but
     * 90061000 ms (25h 1m 1s) gives "01:01:01".
     */
    public static String getFormattedTime(long timeRemaining){
    	if(timeRemaining < 0) timeRemaining = 0;
    	int hours   = (int) ((timeRemaining / (1000*60*60)) % 24);
    	timeRemaining -= hours * (60*60*1000);
    	int minutes = (int) ((timeRemaining / (1000*60)) % 60);
    	timeRemaining -= minutes * (60 * 1000);
    	int seconds = (int) (timeRemaining / 1000)%60;
    	return getFormattedTime(hours, minutes, seconds);
    }

    /**
     * Returns time of length hh:mm:ss with 0 margins for values less than 10. ex. 4  -> 04
     * @param hours Hours left on timer
     * @param minutes Minutes left on timer
     * @param seconds Seconds left on timer
     * @return time with appropriate zeros
     */
	public static String getFormattedTime(int hours, int minutes, int seconds) {
		// Only values 0 to 9 get a leading zero. Larger values print all their digits, so 100
		// minutes would show as "100".
		String time = "";
    	time += hours > 9 ? hours : "0" + hours;
    	time += ":";
    	time += minutes > 9 ? minutes : "0" + minutes;
    	time += ":";
    	time += seconds > 9 ? seconds : "0" + seconds;
		return time;
	}

    /**
     * A null view is ignored. Negative times display as "00:00:00".
     */
    public static void setFormattedTime(long timeRemaining, TextView textView){
    	if(timeRemaining < 0) timeRemaining = 0;
        if(textView != null){
            String time = TimerUtils.getFormattedTime(timeRemaining);
            textView.setText(time);
        }
    }
    
    /**
     * NumberPicker calls are flagged by lint on older API levels, so that check is silenced here.
     */
    @SuppressLint("NewApi")
	public static void setTimeInPicker(long time, NumberPicker hoursPicker, NumberPicker minuteSPicker, NumberPicker secondsPicker){
    	// Same split as getFormattedTime, but with no clamp for negative input. The pickers must
    	// cover hours 0-23 and minutes and seconds 0-59.
    	int hours   = (int) ((time / (1000*60*60)) % 24);
    	time -= hours * (60*60*1000);
    	int minutes = (int) ((time / (1000*60)) % 60);
    	time -= minutes * (60 * 1000);
    	int seconds = (int) (time / 1000)%60;

    	hoursPicker.setValue(hours);
    	minuteSPicker.setValue(minutes);
    	secondsPicker.setValue(seconds);
    }

    /**
     * Sets time in spinners for the various units of time. ex. 05:03:04 -> 5 hours, 3 minutes, 4 seconds
     * @param time The time to show
     * @param hoursSpinner the drop down list for hours
     * @param minutesSpinner the drop down list for minutes
     * @param secondsSpinner the drop down list for seconds
     */
	public static void setTimeInSpinner(long time, Spinner hoursSpinner,
			Spinner minutesSpinner, Spinner secondsSpinner) {
    	int hours   = (int) ((time / (1000*60*60)) % 24);
    	time -= hours * (60*60*1000);
    	int minutes = (int) ((time / (1000*60)) % 60);
    	time -= minutes * (60 * 1000);
    	int seconds = (int) (time / 1000)%60;

    	// The spinner position is the unit value itself, so the item at position n must represent
    	// n.
    	setSpinnerSelectionWithoutCallingListener(hoursSpinner, hours);
    	setSpinnerSelectionWithoutCallingListener(minutesSpinner, minutes);
    	setSpinnerSelectionWithoutCallingListener(secondsSpinner, seconds);
	}
	
	/**
	 * A helper to set the spinner selection without triggering the onItemSelected() call in its listener.
	 * @param spinner the spinner to set the selection for
	 * @param selection the selection we want to set in the spinner
	 */
	public static void setSpinnerSelectionWithoutCallingListener(final Spinner spinner, final int selection) {
	    // The current listener is captured before clearing so the same one is put back; if none
	    // was set, null is restored. Any selection change made before the posted runnables run
	    // also goes unreported.
	    final AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
	    // remove listener before changing selected item
	    spinner.setOnItemSelectedListener(null);

	    // set selection via the spinner's message queue
	    spinner.post(new Runnable() {
	        @Override
	        public void run() {
	            // finally change selected item
	            spinner.setSelection(selection);

	            // restore the listener via the message queue, after the selection
	            spinner.post(new Runnable() {
	                @Override
	                public void run() {
	                    spinner.setOnItemSelectedListener(listener);
	                }
	            });
	        }
	    });
	}
}
