/*
 * Fills the injected fields of a ChefDetailActivity from fourteen providers passed in once through
 * the constructor or create. injectMembers rejects a null activity, then sets the eleven fields
 * inherited from its base activities through the base injectors' static helpers, and finally
 * assigns mImageUtils, mViewUtils and mScreenHeight directly. The static injectM methods each set
 * one of those three fields on its own. Providers are only stored here; get is called on each one
 * every time injectMembers runs, so what an activity receives depends on how each provider is
 * bound.
 */
package com.fenbevex.android.foodnetwork.activities.chefs;

import com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.state.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.NetworkUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChefDetailActivity_MembersInjector implements MembersInjector<ChefDetailActivity> {
  /**
   * One provider per injected value, kept final so every activity this injector fills draws from
   * the same source; the first eight feed BaseActivity helpers and the next three feed
   * BaseAnalyticsActivity helpers.
   */
  private final Provider<EventBus> mBusProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  private final Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider;

  private final Provider<DensityUtils> mDensityUtilsProvider;

  private final Provider<ToastUtils> mToastUtilsProvider;

  private final Provider<SnackBarUtils> mSnackBarUtilsProvider;

  private final Provider<SessionUtils> mSessionUtilsProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ScreenDataFactory> mScreenDataFactoryProvider;

  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  private final Provider<ImageUtils> mImageUtilsProvider;

  private final Provider<ViewUtils> mViewUtilsProvider;

  /**
   * Boxed Integer for the value qualified as screenHeight; it is unboxed into an int field, so a
   * provider that yields null throws a NullPointerException during injection.
   */
  private final Provider<Integer> mScreenHeightProvider;

  public ChefDetailActivity_MembersInjector(Provider<EventBus> mBusProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<NetworkUtils> mNetworkUtilsProvider,
      Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<SnackBarUtils> mSnackBarUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<Integer> mScreenHeightProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored without complaint and fails later with a NullPointerException when injectMembers
    // calls get on it.
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
    assert mNetworkUtilsProvider != null;
    this.mNetworkUtilsProvider = mNetworkUtilsProvider;
    assert mNetworkChangeReceiverProvider != null;
    this.mNetworkChangeReceiverProvider = mNetworkChangeReceiverProvider;
    assert mDensityUtilsProvider != null;
    this.mDensityUtilsProvider = mDensityUtilsProvider;
    assert mToastUtilsProvider != null;
    this.mToastUtilsProvider = mToastUtilsProvider;
    assert mSnackBarUtilsProvider != null;
    this.mSnackBarUtilsProvider = mSnackBarUtilsProvider;
    assert mSessionUtilsProvider != null;
    this.mSessionUtilsProvider = mSessionUtilsProvider;
    assert mAnalyticsManagerProvider != null;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    assert mScreenDataFactoryProvider != null;
    this.mScreenDataFactoryProvider = mScreenDataFactoryProvider;
    assert mContentItemUtilsProvider != null;
    this.mContentItemUtilsProvider = mContentItemUtilsProvider;
    assert mImageUtilsProvider != null;
    this.mImageUtilsProvider = mImageUtilsProvider;
    assert mViewUtilsProvider != null;
    this.mViewUtilsProvider = mViewUtilsProvider;
    assert mScreenHeightProvider != null;
    this.mScreenHeightProvider = mScreenHeightProvider;
  }

  /**
   * Static factory with the same parameters, in the same order, as the constructor; it adds no
   * checks of its own.
   */
  public static MembersInjector<ChefDetailActivity> create(Provider<EventBus> mBusProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<NetworkUtils> mNetworkUtilsProvider,
      Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<SnackBarUtils> mSnackBarUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<Integer> mScreenHeightProvider) {  
    return new ChefDetailActivity_MembersInjector(mBusProvider, mSystemUtilsProvider, mNetworkUtilsProvider, mNetworkChangeReceiverProvider, mDensityUtilsProvider, mToastUtilsProvider, mSnackBarUtilsProvider, mSessionUtilsProvider, mAnalyticsManagerProvider, mScreenDataFactoryProvider, mContentItemUtilsProvider, mImageUtilsProvider, mViewUtilsProvider, mScreenHeightProvider);
  }

  @Override
  public void injectMembers(ChefDetailActivity instance) {
    // A null activity is rejected up front with an explicit message, instead of failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set through the base injectors' static helpers, each of which receives
    // the provider itself rather than an already resolved value.
    BaseActivity_MembersInjector.injectEventBus(instance, mBusProvider);
    BaseActivity_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider);
    BaseActivity_MembersInjector.injectNetworkUtils(instance, mNetworkUtilsProvider);
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(instance, mNetworkChangeReceiverProvider);
    BaseActivity_MembersInjector.injectDensityUtils(instance, mDensityUtilsProvider);
    BaseActivity_MembersInjector.injectToastUtils(instance, mToastUtilsProvider);
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, mSnackBarUtilsProvider);
    BaseActivity_MembersInjector.injectSessionUtils(instance, mSessionUtilsProvider);
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(instance, mAnalyticsManagerProvider);
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(instance, mScreenDataFactoryProvider);
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(instance, mContentItemUtilsProvider);
    // Only the three fields declared in ChefDetailActivity are written directly, and mScreenHeight
    // unboxes the provider's Integer here.
    instance.mImageUtils = mImageUtilsProvider.get();
    instance.mViewUtils = mViewUtilsProvider.get();
    instance.mScreenHeight = mScreenHeightProvider.get();
  }

  /**
   * Sets only mImageUtils from its provider and leaves every other field as it was; the two
   * methods below do the same for mViewUtils and mScreenHeight.
   */
  public static void injectMImageUtils(ChefDetailActivity instance,
      Provider<ImageUtils> mImageUtilsProvider) {
    instance.mImageUtils = mImageUtilsProvider.get();
  }

  public static void injectMViewUtils(ChefDetailActivity instance,
      Provider<ViewUtils> mViewUtilsProvider) {
    instance.mViewUtils = mViewUtilsProvider.get();
  }

  /**
   * As in injectMembers, the Integer is unboxed on assignment, so a null from the provider fails
   * here.
   */
  public static void injectMScreenHeight(ChefDetailActivity instance,
      Provider<Integer> mScreenHeightProvider) {
    instance.mScreenHeight = mScreenHeightProvider.get();
  }
}
