/*
 * Adds AndroidAnnotations inflation hooks and build factories to FadingAppbarLayout. init_ swaps
 * in this view's notifier and restores the previous one with nothing registered in between, so the
 * single notifyViewChanged call on the first onFinishInflate reaches no listener added here.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class FadingAppbarLayout_ extends FadingAppbarLayout implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Makes the notification step run only on the first onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    public FadingAppbarLayout_(Context context) {
        super(context);
        init_();
    }

    public FadingAppbarLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FadingAppbarLayout build(Context context) {
        FadingAppbarLayout_ instance = new FadingAppbarLayout_(context);
        // Instances built in code get no inflation callback, so the factory calls onFinishInflate
        // itself.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static FadingAppbarLayout build(Context context, AttributeSet attrs) {
        FadingAppbarLayout_ instance = new FadingAppbarLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }
}
