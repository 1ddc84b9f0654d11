/*
 * Extends AutoPlayVideoView by inflating the auto_play_video_cover layout into itself and binding
 * its child views to the parent's fields. Each constructor registers the instance as a listener on
 * its own notifier. onFinishInflate inflates once, then notifies, which calls onViewChanged to
 * look up the children, and only then runs the parent's onFinishInflate. The build factories
 * construct a view in code and call onFinishInflate directly, since no layout inflater will call
 * it for them.
 */
package com.fenbevex.android.foodnetwork.video.autoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoPlayVideoView_ extends AutoPlayVideoView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AutoPlayVideoView_(Context context) {
        super(context);
        init_();
    }

    public AutoPlayVideoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AutoPlayVideoView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static AutoPlayVideoView build(Context context) {
        AutoPlayVideoView_ instance = new AutoPlayVideoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice when onFinishInflate is reached both from build and from
        // the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.auto_play_video_cover, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The register call is static and targets the current notifier, so this instance's
        // notifier is swapped in for the call and the previous one restored afterwards, leaving
        // other views' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view and its descendants, so ids in the inflated layout are found.
        return findViewById(id);
    }

    public static AutoPlayVideoView build(Context context, AttributeSet attrs) {
        AutoPlayVideoView_ instance = new AutoPlayVideoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AutoPlayVideoView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AutoPlayVideoView_ instance = new AutoPlayVideoView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        coverImageView = (ImageView) hasViews.internalFindViewById(R.id.auto_play_cover_image_view);
        videoLengthView = (TextView) hasViews.internalFindViewById(R.id.auto_play_cover_video_length);
        // The layout must hold a PlayerView at this id, or the cast fails.
        playerView = (PlayerView) hasViews.internalFindViewById(R.id.auto_play_cover_video_view);
        muteIconView = (ImageView) hasViews.internalFindViewById(R.id.home_video_mute_icon);
        // The view sets itself up in onFinishInflate, which runs after this binding.
    }
}
