/*
 * Finds the VideoView child once inflation finishes and hands it to ContentVideoView. Each
 * constructor registers this view on its own private notifier. The first onFinishInflate fires
 * that notifier, which calls onViewChanged; onViewChanged looks up R.id.video_player_view_backup,
 * stores it in mStandardVideoPlayer and runs init. The build factories call onFinishInflate
 * themselves for instances created in code.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class ContentVideoView_ extends ContentVideoView implements HasViews, OnViewChangedListener {

    /**
     * Ensures the view lookup and init run only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ContentVideoView_(Context context) {
        super(context);
        init_();
    }

    public ContentVideoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ContentVideoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public ContentVideoView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    public static ContentVideoView build(Context context) {
        ContentVideoView_ instance = new ContentVideoView_(context);
        // No XML inflation calls onFinishInflate for an instance built in code, so calling it here
        // triggers the lookup.
        instance.onFinishInflate();
        return instance;
    }

    public static ContentVideoView build(Context context, AttributeSet attrs) {
        ContentVideoView_ instance = new ContentVideoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ContentVideoView build(Context context, AttributeSet attrs, int defStyle) {
        ContentVideoView_ instance = new ContentVideoView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static ContentVideoView build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        ContentVideoView_ instance = new ContentVideoView_(context, attrs, defStyle, defStyleRes);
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
        // The static register call targets whichever notifier is current, so this view's notifier
        // is swapped in and the previous one restored afterwards, leaving other views under
        // construction unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so a mismatched type fails with a ClassCastException at the caller.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mStandardVideoPlayer = (VideoView) hasViews.internalFindViewById(R.id.video_player_view_backup);
        // init needs mStandardVideoPlayer, so it must follow the assignment.
        init();
    }
}
