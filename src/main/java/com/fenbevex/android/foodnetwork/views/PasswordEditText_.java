/*
 * Builds a PasswordEditText whose children come from a layout resource inflated into the view,
 * binds the edit text and the toggle label, and then calls init(). Each constructor first lets the
 * superclass run injection, then registers the instance on its own OnViewChangedNotifier.
 * onFinishInflate, reached from the layout inflater or from a static build method, inflates once
 * and fires that notifier, which calls onViewChanged.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class PasswordEditText_ extends PasswordEditText
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PasswordEditText_(Context context) {
        super(context);
        init_();
    }

    public PasswordEditText_(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init_();
    }

    public PasswordEditText_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        init_();
    }

    /**
     * Passes the default style resource through to the four-argument superclass constructor, which
     * is marked for API 21.
     */
    public PasswordEditText_(Context context, AttributeSet attributeset, int i, int j) {
        super(context, attributeset, i, j);
        init_();
    }

    /**
     * A view made in code gets no inflater callback, so build calls onFinishInflate itself to
     * inflate and bind before returning.
     */
    public static PasswordEditText build(Context context) {
        PasswordEditText_ passwordEditText = new PasswordEditText_(context);
        passwordEditText.onFinishInflate();
        return passwordEditText;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Children are attached to this view before notifying, so the lookups in onViewChanged
            // find them.
            inflate(getContext(), 2131558591, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in for the call and the earlier one is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier onviewchangednotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    public static PasswordEditText build(Context context, AttributeSet attributeset) {
        PasswordEditText_ passwordEditText = new PasswordEditText_(context, attributeset);
        passwordEditText.onFinishInflate();
        return passwordEditText;
    }

    public static PasswordEditText build(Context context, AttributeSet attributeset, int i) {
        PasswordEditText_ passwordEditText = new PasswordEditText_(context, attributeset, i);
        passwordEditText.onFinishInflate();
        return passwordEditText;
    }

    public static PasswordEditText build(Context context, AttributeSet attributeset, int i, int j) {
        PasswordEditText_ passwordEditText = new PasswordEditText_(context, attributeset, i, j);
        passwordEditText.onFinishInflate();
        return passwordEditText;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The edit text is bound from the edit_text_layout id and cast to TagEditText; a view of a
        // different class there throws a ClassCastException here.
        mTagEditText = (TagEditText) hasViews.internalFindViewById(R.id.edit_text_layout);
        mHideShowTv = (TextView) hasViews.internalFindViewById(R.id.hide_show_tv);
        // init() wires up the hint, the input type and the click handler, so it needs both fields
        // set by the two lines above.
        init();
    }

}
