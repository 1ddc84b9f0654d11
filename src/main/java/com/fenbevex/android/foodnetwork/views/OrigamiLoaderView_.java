package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the loader layout into the view, then sets mProgressBar and mLoaderTV and tints the
 * spinner through the notifier.
 */
public class OrigamiLoaderView_ extends OrigamiLoaderView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrigamiLoaderView_(Context context) {
        super(context);
        init_();
    }

    public OrigamiLoaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view built in code is never finished by an inflater, so build calls onFinishInflate to
     * inflate the layout and set the fields.
     */
    public static OrigamiLoaderView build(Context context) {
        OrigamiLoaderView_ instance = new OrigamiLoaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OrigamiLoaderView build(Context context, AttributeSet attrs) {
        OrigamiLoaderView_ instance = new OrigamiLoaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Without this flag, a second call would inflate another copy of the layout into the view.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_origami_loader, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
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
        // Both fields are set before init(), which tints the spinner.
        mProgressBar = hasViews.internalFindViewById(R.id.origamiLoaderProgressBar);
        mLoaderTV = hasViews.internalFindViewById(R.id.origamiLoaderTV);
        init();
    }

}
