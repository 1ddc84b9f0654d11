/*
 * Subclass of TwitterLoginButton that builds its content from the social-login layout and then
 * binds its image view. Each constructor registers the view as a listener on a notifier that
 * belongs to this instance. The first onFinishInflate inflates the layout and fires the notifier,
 * and that calls onViewChanged, which finds mImageView and runs init. The static build methods
 * make an instance and call onFinishInflate at once, so code-created buttons come back ready.
 */
package com.fenbevex.android.foodnetwork.views.social;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class TwitterLoginButton_
  extends TwitterLoginButton
  implements HasViews, OnViewChangedListener
{

  /**
   * Is true after the first onFinishInflate, so that later calls from the framework do not inflate
   * the layout a second time.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public TwitterLoginButton_(Context context) {
    super(context);
    init_();
  }

  public TwitterLoginButton_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public TwitterLoginButton_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public static TwitterLoginButton build(Context context) {
    TwitterLoginButton_ instance = (new TwitterLoginButton_(context));
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), 2131558619, this);
      onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The register call works on the current static notifier, so this view's notifier is made
    // current first and the previous one is restored afterward.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"})
  @Override
  public<T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  public static TwitterLoginButton build(Context context, AttributeSet attrs) {
    TwitterLoginButton_ instance = (new TwitterLoginButton_(context, attrs));
    instance.onFinishInflate();
    return instance;
  }

  public static TwitterLoginButton build(Context context, AttributeSet attrs, int defStyle) {
    TwitterLoginButton_ instance = (new TwitterLoginButton_(context, attrs, defStyle));
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Depends on inflation having run, because the image view is part of the inflated layout. init
    // uses mImageView straight away, so the assignment must come before it.
    mImageView = ((AppCompatImageView) hasViews.internalFindViewById(R.id.social_login_image_view));
    init();
  }

}
