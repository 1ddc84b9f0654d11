/*
 * Builds a MarginCheckBox whose children come from a layout resource inflated into the view
 * itself, then binds the check box and text view fields and runs init(). Each constructor
 * registers the instance as a listener on its own OnViewChangedNotifier. onFinishInflate is
 * reached either from the layout inflater or from one of the static build methods. It inflates
 * once and fires that notifier, which calls onViewChanged to do the binding.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class MarginCheckBox_ extends MarginCheckBox
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so inflation and binding happen only on the first call; a later call
     * only reaches super.onFinishInflate().
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MarginCheckBox_(Context context) {
        super(context);
        init_();
    }

    public MarginCheckBox_(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init_();
    }

    public MarginCheckBox_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        init_();
    }

    /**
     * A view created in code gets no inflater callback, so build calls onFinishInflate itself to
     * add the children and bind the fields before returning.
     */
    public static MarginCheckBox build(Context context) {
        MarginCheckBox_ marginCheckBox = new MarginCheckBox_(context);
        marginCheckBox.onFinishInflate();
        return marginCheckBox;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the inflated children directly to this view, and
            // this has to happen before the notifier fires so the lookups in onViewChanged can
            // find them.
            inflate(getContext(), 2131558538, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is swapped in for the call and the previous one, returned by replaceNotifier,
        // is put back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier onviewchangednotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Unchecked cast: findViewById returns null for an id not in this hierarchy, and a view of
        // the wrong type surfaces as a ClassCastException at the caller's cast.
        return (T) findViewById(i);
    }

    public static MarginCheckBox build(Context context, AttributeSet attributeset) {
        MarginCheckBox_ marginCheckBox = new MarginCheckBox_(context, attributeset);
        marginCheckBox.onFinishInflate();
        return marginCheckBox;
    }

    public static MarginCheckBox build(Context context, AttributeSet attributeset, int i) {
        MarginCheckBox_ marginCheckBox = new MarginCheckBox_(context, attributeset, i);
        marginCheckBox.onFinishInflate();
        return marginCheckBox;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before init() runs, so init() can rely on them.
        mCheckBox = (AppCompatCheckBox) hasViews.internalFindViewById(R.id.margin_check_box_check_box);
        mTextView = (TextView) hasViews.internalFindViewById(R.id.margin_check_box_text_view);
        init();
    }

}
