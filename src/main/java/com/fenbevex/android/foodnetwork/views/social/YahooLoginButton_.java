/*
 * Subclass of YahooLoginButton that inflates the shared social-login layout into itself and hooks
 * up its image. Construction registers this view on its own OnViewChangedNotifier. The first
 * onFinishInflate inflates and then notifies, and that runs onViewChanged, which finds mImageView
 * and calls init to load the image and set the click listener. The build overloads create an
 * instance in code and trigger onFinishInflate themselves, so the returned view is complete.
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

public class YahooLoginButton_
  extends YahooLoginButton
  implements HasViews, OnViewChangedListener
{

  /**
   * Prevents double inflation when build and the framework both call onFinishInflate; only the
   * first call inflates and notifies.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public YahooLoginButton_(Context context) {
    super(context);
    init_();
  }

  public YahooLoginButton_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public YahooLoginButton_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public static YahooLoginButton build(Context context) {
    YahooLoginButton_ instance = (new YahooLoginButton_(context));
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
    // The static current notifier is what registerOnViewChangedListener uses, so this view's
    // notifier is swapped in for the call and the prior one is swapped back.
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

  public static YahooLoginButton build(Context context, AttributeSet attrs) {
    YahooLoginButton_ instance = (new YahooLoginButton_(context, attrs));
    instance.onFinishInflate();
    return instance;
  }

  public static YahooLoginButton build(Context context, AttributeSet attrs, int defStyle) {
    YahooLoginButton_ instance = (new YahooLoginButton_(context, attrs, defStyle));
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The id lookup only succeeds once the layout has been inflated. init reads mImageView at
    // once, so it is set here first.
    mImageView = ((AppCompatImageView) hasViews.internalFindViewById(R.id.social_login_image_view));
    init();
  }

}
