/*
 * Gives PosterImageView the same one-time onFinishInflate step and static build methods as the
 * other view wrappers, but inflates nothing and binds no fields. The instance owns an
 * OnViewChangedNotifier, but init_ registers no listener on it, so the notify call in
 * onFinishInflate reaches nothing from this class.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class PosterImageView_ extends PosterImageView
    implements HasViews
{

    /**
     * Keeps the notify step to the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PosterImageView_(Context context) {
        super(context);
        init_();
    }

    public PosterImageView_(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init_();
    }

    public PosterImageView_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        init_();
    }

    /**
     * build calls onFinishInflate itself because a view made in code gets no inflater callback.
     */
    public static PosterImageView build(Context context) {
        PosterImageView_ posterImageView = new PosterImageView_(context);
        posterImageView.onFinishInflate();
        return posterImageView;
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
        // Swaps this instance's notifier in and at once restores the previous one, leaving the
        // current notifier as it was.
        org.androidannotations.api.view.OnViewChangedNotifier onviewchangednotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null for an id not found in this view or its descendants.
        return (T) findViewById(i);
    }

    public static PosterImageView build(Context context, AttributeSet attributeset) {
        PosterImageView_ posterImageView = new PosterImageView_(context, attributeset);
        posterImageView.onFinishInflate();
        return posterImageView;
    }

    public static PosterImageView build(Context context, AttributeSet attributeset, int i) {
        PosterImageView_ posterImageView = new PosterImageView_(context, attributeset, i);
        posterImageView.onFinishInflate();
        return posterImageView;
    }

}
