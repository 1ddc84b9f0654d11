/*
 * Content activity base that sends a screen-analytics event each time an item is displayed and
 * ties the analytics manager's lifecycle collection to resume and pause. displayItem runs the
 * parent's display first and then builds screen data from getScreenName and the presentation's
 * expiry. Subclasses can adjust that data through customizeScreenData before it goes to the
 * manager together with the analyticsEnabled flag, which starts false until setAnalyticsEnabled
 * changes it.
 */
package com.fenbevex.android.foodnetwork.activities.base;

import android.os.Bundle;
import android.util.Log;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

/**
 * Base class for content activities that send screen analytics.
 */
public abstract class BaseAnalyticsActivity<P extends ContentPresenter, T extends ContentItemModel> extends BaseContentActivity<P, T> {

  private static final String TAG = BaseAnalyticsActivity.class.getSimpleName();

  public AnalyticsManager analyticsManager;
  protected ScreenDataFactory screenDataFactory;
  protected ContentItemUtils contentItemUtils;
  protected EventTrackingManager eventTrackingManager;

  private boolean analyticsEnabled = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    analyticsManager.initAdobeConfig();
  }

  @Override
  public void onResume() {
    super.onResume();
    analyticsManager.collectLifecycleData(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    analyticsManager.stopLifecycleCollection();
  }

  public void setAnalyticsEnabled(boolean enabled) {
    analyticsEnabled = enabled;
  }

  private void sendScreenAnalytics() {
    // A null screen name skips the event and only logs; getScreenName is called again on the next
    // line, so it needs to return the same value both times.
    if (getScreenName() != null) {
      // mPresentation is cast to ContentItem here, so a presentation of another ContentItemModel
      // type throws ClassCastException.
      sendAnalytics(analyticsManager.createScreenBuilder(getScreenName(), contentItemUtils.isExpired((com.fenbevex.android.foodnetwork.models.dto.ContentItem) mPresentation)));
    } else {
      Log.e(TAG, "Value for screenName is null, not sending analytics for this screen");
    }
  }

  public void sendAnalytics(ScreenData.Builder builder) {
    ScreenData.Builder customizedBuilder = customizeScreenData(builder);
    // A returned builder whose hashCode differs from the argument's makes this throw before
    // anything is tracked; returning the argument itself always passes.
    if (builder.hashCode() != customizedBuilder.hashCode()) {
      throw new IllegalArgumentException("Must return the builder passed as a parameter");
    }
    // analyticsEnabled travels with every event, so events still reach trackScreen when it is
    // false, carrying that flag.
    analyticsManager.trackScreen(customizedBuilder.build(), analyticsEnabled);
  }

  public abstract String getScreenName();

  @Override
  public void displayItem(T presentation) {
    super.displayItem(presentation);
    sendScreenAnalytics();
  }

  /**
   * Optional method to allow subclasses to add their data before dispatching the screen analytics event.
   *
   * @param builder an initialized builder.
   */
  public ScreenData.Builder customizeScreenData(ScreenData.Builder builder) {
    return builder;
  }

}
