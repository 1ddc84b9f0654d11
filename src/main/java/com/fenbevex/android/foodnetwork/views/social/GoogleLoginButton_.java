/*
 * Subclass of GoogleLoginButton that inflates the shared social-login layout into itself and binds
 * its image view. Construction registers this view with a private OnViewChangedNotifier. The first
 * onFinishInflate inflates the layout and notifies, which lands in onViewChanged, where mImageView
 * is found by id and init is run. The build overloads create an instance in code and call
 * onFinishInflate directly, so the returned button already has its image and click listener.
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

public class GoogleLoginButton_
  extends GoogleLoginButton
  implements HasViews, OnViewChangedListener
{

  /**
   * Stops a second inflation. onFinishInflate can be called once by build and again by the
   * framework, and only the first call adds the layout and notifies.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public GoogleLoginButton_(Context context) {
    super(context);
    init_();
  }

  public GoogleLoginButton_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public GoogleLoginButton_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public static GoogleLoginButton build(Context context) {
    GoogleLoginButton_ instance = (new GoogleLoginButton_(context));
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
    // Installs this view's notifier as the current one just long enough to register the listener
    // on it, then puts the earlier notifier back.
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

  public static GoogleLoginButton build(Context context, AttributeSet attrs) {
    GoogleLoginButton_ instance = (new GoogleLoginButton_(context, attrs));
    instance.onFinishInflate();
    return instance;
  }

  public static GoogleLoginButton build(Context context, AttributeSet attrs, int defStyle) {
    GoogleLoginButton_ instance = (new GoogleLoginButton_(context, attrs, defStyle));
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Must follow inflation, since the image view comes from the inflated layout. init
    // dereferences mImageView, so this assignment has to happen first.
    mImageView = ((AppCompatImageView) hasViews.internalFindViewById(R.id.social_login_image_view));
    init();
  }

}
