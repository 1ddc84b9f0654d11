/*
 * Subclass used in place of the poster view when views are built through AndroidAnnotations. Each
 * build method constructs an instance and runs the finish-inflate step itself, while views
 * inflated from a layout get that call from the framework.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class ShowsPosterImageView_ extends ShowsPosterImageView implements HasViews {

    /**
     * Set by the first onFinishInflate so the change notification fires once, even if the step is
     * called again after a build method already ran it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowsPosterImageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public ShowsPosterImageView_(Context context) {
        super(context);
        init_();
    }

    public ShowsPosterImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate because a view made in code is never inflated, so the framework would
     * not call it.
     */
    public static ShowsPosterImageView build(Context context) {
        ShowsPosterImageView_ instance = new ShowsPosterImageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ShowsPosterImageView build(Context context, AttributeSet attrs) {
        ShowsPosterImageView_ instance = new ShowsPosterImageView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ShowsPosterImageView build(Context context, AttributeSet attrs, int defStyle) {
        ShowsPosterImageView_ instance = new ShowsPosterImageView_(context, attrs, defStyle);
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
        // Makes the private notifier current and at once restores the previous one, so views built
        // around this one keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
