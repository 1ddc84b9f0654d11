/*
 * Subclass of FacebookLoginButton that fills itself with the social-login layout and then wires
 * its image view. Each constructor registers this object as a listener on its own
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout into this view and fires
 * that notifier, which calls onViewChanged to look up mImageView and run init. The static build
 * overloads construct an instance and call onFinishInflate at once, so a button made in code is
 * fully set up before it is returned.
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

public class FacebookLoginButton_
  extends FacebookLoginButton
  implements HasViews, OnViewChangedListener
{

  /**
   * Keeps inflation to one pass. build calls onFinishInflate by hand and the framework may call it
   * again, so only the first call inflates and notifies.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public FacebookLoginButton_(Context context) {
    super(context);
    init_();
  }

  public FacebookLoginButton_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public FacebookLoginButton_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public static FacebookLoginButton build(Context context) {
    FacebookLoginButton_ instance = (new FacebookLoginButton_(context));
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
    // Makes this view's notifier the current static one so the register call below attaches to it,
    // then restores whatever notifier was current before.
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

  public static FacebookLoginButton build(Context context, AttributeSet attrs) {
    FacebookLoginButton_ instance = (new FacebookLoginButton_(context, attrs));
    instance.onFinishInflate();
    return instance;
  }

  public static FacebookLoginButton build(Context context, AttributeSet attrs, int defStyle) {
    FacebookLoginButton_ instance = (new FacebookLoginButton_(context, attrs, defStyle));
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs only after the layout is inflated. mImageView must be set before init, because init
    // loads the provider image into it and sets its click listener; with it unset, init would
    // throw on a null view.
    mImageView = ((AppCompatImageView) hasViews.internalFindViewById(R.id.social_login_image_view));
    init();
  }

}
