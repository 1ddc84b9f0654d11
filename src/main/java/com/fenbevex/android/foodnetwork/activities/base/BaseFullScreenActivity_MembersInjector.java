/*
 * Injects the eleven dependencies of a BaseFullScreenActivity: the same eight base members that a
 * content activity receives, plus three for analytics. Providers are supplied once through create
 * or the constructor and kept in final fields. injectMembers then reads each provider once per
 * activity and hands the value to a static helper. The first eight go through
 * BaseActivity_MembersInjector and the last three through BaseAnalyticsActivity_MembersInjector,
 * so the activity type must be accepted by both sets of helpers. No state besides the providers is
 * held, so one injector can serve many activities in turn.
 */
package com.fenbevex.android.foodnetwork.activities.base;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.NetworkUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseFullScreenActivity_MembersInjector<P extends ContentPresenter, T extends ContentItem>
    implements MembersInjector<BaseFullScreenActivity<P, T>> {
  private final Provider<EventBus> mBusProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  private final Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider;

  private final Provider<DensityUtils> mDensityUtilsProvider;

  private final Provider<ToastUtils> mToastUtilsProvider;

  private final Provider<SnackBarUtils> mSnackBarUtilsProvider;

  private final Provider<SessionUtils> mSessionUtilsProvider;

  /**
   * The three providers from here on feed the analytics members and have no counterpart in
   * BaseContentActivity_MembersInjector.
   */
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ScreenDataFactory> mScreenDataFactoryProvider;

  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  public BaseFullScreenActivity_MembersInjector(
      Provider<EventBus> mBusProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<NetworkUtils> mNetworkUtilsProvider,
      Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<SnackBarUtils> mSnackBarUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    // Assertions are checked only when enabled at runtime. In a normal run a null provider is
    // accepted here and only fails once injectMembers calls get on it.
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
  }

  /**
   * Forwards the eleven providers unchanged to the constructor. Each has a distinct element type,
   * so passing them out of order fails to compile rather than wiring a value into the wrong
   * member.
   */
  public static <P extends ContentPresenter, T extends ContentItem> MembersInjector<BaseFullScreenActivity<P, T>> create(
      Provider<EventBus> mBusProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<NetworkUtils> mNetworkUtilsProvider,
      Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<SnackBarUtils> mSnackBarUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    return new BaseFullScreenActivity_MembersInjector<P, T>(mBusProvider, mSystemUtilsProvider, mNetworkUtilsProvider, mNetworkChangeReceiverProvider, mDensityUtilsProvider, mToastUtilsProvider, mSnackBarUtilsProvider, mSessionUtilsProvider, mAnalyticsManagerProvider, mScreenDataFactoryProvider, mContentItemUtilsProvider);
  }

  @Override
  public void injectMembers(BaseFullScreenActivity<P, T> instance) {
    // A null activity is refused up front with a NullPointerException, so no provider is called
    // for it and no dependency is created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, in the same order BaseContentActivity_MembersInjector uses,
    // before any analytics member is touched.
    BaseActivity_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, mNetworkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(instance, mNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, mDensityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, mToastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, mSnackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, mSessionUtilsProvider.get());
    // The analytics members come last. If an earlier provider throws, these three stay unset while
    // the base members already written remain on the activity.
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(instance, mScreenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(instance, mContentItemUtilsProvider.get());
  }
}
