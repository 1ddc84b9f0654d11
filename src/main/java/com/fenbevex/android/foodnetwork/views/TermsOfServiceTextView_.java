/*
 * Subclass used in place of the terms-of-service text view when views are built through
 * AndroidAnnotations. During construction it registers itself as a listener on its own notifier,
 * and when the finish-inflate step fires that notifier, it calls the superclass init(). The build
 * methods run that step by hand for views made in code, and layout inflation gets it from the
 * framework.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class TermsOfServiceTextView_ extends TermsOfServiceTextView implements HasViews, OnViewChangedListener {

    /**
     * Guards the notification so init() runs at most once per instance, even if onFinishInflate is
     * called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TermsOfServiceTextView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public TermsOfServiceTextView_(Context context) {
        super(context);
        init_();
    }

    public TermsOfServiceTextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static TermsOfServiceTextView build(Context context) {
        TermsOfServiceTextView_ instance = new TermsOfServiceTextView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TermsOfServiceTextView build(Context context, AttributeSet attrs) {
        TermsOfServiceTextView_ instance = new TermsOfServiceTextView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TermsOfServiceTextView build(Context context, AttributeSet attrs, int defStyle) {
        TermsOfServiceTextView_ instance = new TermsOfServiceTextView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The library keeps one current notifier. Swapping this view's notifier in lets the next
        // call register on it, and restoring the previous one keeps an enclosing view's
        // registrations on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once, from the first onFinishInflate. init() itself lives in the superclass.
        init();
    }

}
