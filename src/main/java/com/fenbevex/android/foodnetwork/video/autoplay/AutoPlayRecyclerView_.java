/*
 * Adds a view-ready hook to AutoPlayRecyclerView. Each constructor registers the instance with its
 * own OnViewChangedNotifier, and the first onFinishInflate fires that notifier, which calls
 * onViewChanged and so the inherited init(). The build methods construct an instance and call
 * onFinishInflate directly, for code that creates the view without layout inflation.
 */
package com.fenbevex.android.foodnetwork.video.autoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoPlayRecyclerView_ extends AutoPlayRecyclerView implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public AutoPlayRecyclerView_(Context context) {
    super(context);
    init_();
  }

  public AutoPlayRecyclerView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public AutoPlayRecyclerView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init_();
  }

  public static AutoPlayRecyclerView build(Context context) {
    AutoPlayRecyclerView_ instance = new AutoPlayRecyclerView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag limits the notification to the first call, so init() runs once per instance.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The static notifier is swapped in only for the registration and the previous one is then
    // restored. This puts this view's listener on its own notifier while any other view being set
    // up keeps its notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  @SuppressWarnings({"unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static AutoPlayRecyclerView build(Context context, AttributeSet attrs) {
    AutoPlayRecyclerView_ instance = new AutoPlayRecyclerView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static AutoPlayRecyclerView build(Context context, AttributeSet attrs, int defStyleAttr) {
    AutoPlayRecyclerView_ instance = new AutoPlayRecyclerView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    init();
  }
}
