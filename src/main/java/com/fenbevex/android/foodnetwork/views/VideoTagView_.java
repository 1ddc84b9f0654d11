/*
 * Subclass used in place of the video tag card when views are built through AndroidAnnotations. On
 * the first finish-inflate step it inflates a layout into the card and then fires its own
 * notifier. That notifier's only listener is this view, which looks up the label and applies the
 * card styling. Build methods run the step by hand for cards made in code.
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

public class VideoTagView_ extends VideoTagView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public VideoTagView_(Context context) {
        super(context);
        init_();
    }

    public VideoTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static VideoTagView build(Context context) {
        VideoTagView_ instance = new VideoTagView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static VideoTagView build(Context context, AttributeSet attrs) {
        VideoTagView_ instance = new VideoTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static VideoTagView build(Context context, AttributeSet attrs, int defStyle) {
        VideoTagView_ instance = new VideoTagView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Without this guard a second call would inflate the layout into the card again, adding a
        // second copy of its children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131558649, this);
            // Must come after the inflate so that the lookup in onViewChanged can find the label.
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registers on this view's own notifier while it is current, and the previous notifier is
        // put back right after.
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
        // If the inflated layout lacks this id, the field stays null and setLabel will fail.
        mLabel = hasViews.internalFindViewById(R.id.video_play_length_label);
        init();
    }

}
