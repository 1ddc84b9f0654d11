/*
 * Wraps a year Spinner with a required-field tag and an underline whose color follows that tag,
 * and reads or sets the chosen year by its text label. Each constructor asks the app component to
 * inject the view, and init() then hides the tag. setAdapter() has to be called before
 * setSelection() can match anything, and getSelectedYear() turns the item whose value is 0 into an
 * empty string.
 */
package com.fenbevex.android.foodnetwork.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenbevex.android.foodnetwork.adapters.BirthYearSpinnerAdapter;
import com.fenbevex.android.foodnetwork.app.App;

public class BirthYearSpinner extends LinearLayout {

    private static final String TAG = "BirthYearSpinner";

    TextView mRequiredTagSpinner;

    Spinner mBirthYearSpinner;

    View mSpinnerLine;

    public BirthYearSpinner(Context context) {
        super(context);
        App.getAppComponent().inject(this);
    }

    public BirthYearSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
    }

    public BirthYearSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BirthYearSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        App.getAppComponent().inject(this);
    }

    public void init() {
        showRequiredTag(false);
    }

    /**
     * The tag's visibility and the line color change together: showing the tag uses VISIBLE and
     * one color resource, while hiding it uses GONE, which also frees the tag's layout space, and
     * a second color.
     */
    public void showRequiredTag(boolean show) {
        if (show) {
            mRequiredTagSpinner.setVisibility(VISIBLE);
            setSpinnerLineColor(2131099753);
        } else {
            mRequiredTagSpinner.setVisibility(GONE);
            setSpinnerLineColor(2131099917);
        }
    }

    /**
     * colorRes is a color resource id, resolved through the view's current context.
     */
    private void setSpinnerLineColor(int colorRes) {
        this.mSpinnerLine.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setAdapter(BirthYearSpinnerAdapter adapter) {
        mBirthYearSpinner.setAdapter(adapter);
    }

    /** Gets the selected year in the spinner. The Defaults#DEFAULT_STRING specifies invalid year
     * or no selection. */
    public String getSelectedYear() {
        BirthYearSpinnerAdapter.Item item = (BirthYearSpinnerAdapter.Item) mBirthYearSpinner.getSelectedItem();
        // An item value of 0 marks the no-year entry, so it gives the empty default instead of its
        // label; an item labelled 1985 with a nonzero value returns "1985".
        return item.getValue() == 0 ? Defaults.DEFAULT_STRING : item.getLabel();
    }

    /** Sets the selected item in the spinner to the specified year. */
    public void setSelection(String year) {
        // With no adapter nothing changes. Labels are compared by exact string equality, and the
        // loop keeps going after a match, so if labels repeat the last equal one is selected. If
        // nothing matches, the current selection stays.
        SpinnerAdapter adapter = mBirthYearSpinner.getAdapter();
        if(adapter != null) {
            BirthYearSpinnerAdapter typedAdapter = (BirthYearSpinnerAdapter) adapter;
            for(int i=0; i<typedAdapter.getCount(); i++) {
                if(typedAdapter.getItem(i).getLabel().equals(year)) {
                    mBirthYearSpinner.setSelection(i);
                }
            }
        }
    }

    //=======================================================================
    /** Defaults class/struct. */
    static final class Defaults {
        /**
         * The empty string that getSelectedYear returns when no real year is chosen.
         */
        static final String DEFAULT_STRING = "";

        private Defaults() {}
    }
}
