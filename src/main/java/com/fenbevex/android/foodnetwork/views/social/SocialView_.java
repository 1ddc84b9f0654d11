/*
 * Subclass of SocialView that follows the same build and onFinishInflate pattern as the login
 * buttons, but has no layout to inflate and no views to bind. Nothing in this class registers a
 * listener on its notifier, so the notify on the first onFinishInflate reaches only whatever was
 * registered elsewhere. The build overloads create an instance in code and call onFinishInflate
 * right away.
 */
package com.fenbevex.android.foodnetwork.views.social;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class SocialView_
  extends SocialView
  implements HasViews
{

  /**
   * Keeps the notify step to the first onFinishInflate, because build calls it directly and the
   * framework may call it again.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public SocialView_(Context context) {
    super(context);
    init_();
  }

  public SocialView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public SocialView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public static SocialView build(Context context) {
    SocialView_ instance = new SocialView_(context);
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
    // Swaps this view's notifier in and straight back out with no registration in between, leaving
    // the current static notifier as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"})
  @Override
  public<T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  public static SocialView build(Context context, AttributeSet attrs) {
    SocialView_ instance = new SocialView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static SocialView build(Context context, AttributeSet attrs, int defStyle) {
    SocialView_ instance = new SocialView_(context, attrs, defStyle);
    instance.onFinishInflate();
    return instance;
  }

}
