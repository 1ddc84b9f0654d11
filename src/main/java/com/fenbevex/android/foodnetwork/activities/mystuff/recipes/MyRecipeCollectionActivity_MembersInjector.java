/*
 * Fills a MyRecipeCollectionActivity's injected fields from Dagger providers. It holds fifteen
 * providers: eight for BaseActivity fields, three for BaseAnalyticsActivity fields and four for
 * the activity's own fields. injectMembers writes the base-class fields through those classes' own
 * injectors first, then assigns the activity's four fields directly. The static per-field methods
 * do the same work for one field at a time.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.recipes;

import com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.state.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.NetworkUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.util.WebUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MyRecipeCollectionActivity_MembersInjector
    implements MembersInjector<MyRecipeCollectionActivity> {

  /**
   * Static factory that takes the providers in the same order as the constructor and only forwards
   * them.
   */
  public static MembersInjector<MyRecipeCollectionActivity> create(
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
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<ColumnCountUtils> mColumnCountUtilsProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<WebUtils> mWebUtilsProvider) {
    return new MyRecipeCollectionActivity_MembersInjector(
        mBusProvider,
        mSystemUtilsProvider,
        mNetworkUtilsProvider,
        mNetworkChangeReceiverProvider,
        mDensityUtilsProvider,
        mToastUtilsProvider,
        mSnackBarUtilsProvider,
        mSessionUtilsProvider,
        mAnalyticsManagerProvider,
        mScreenDataFactoryProvider,
        mContentItemUtilsProvider,
        mColumnCountUtilsProvider,
        mConfigPresentationProvider,
        mViewUtilsProvider,
        mWebUtilsProvider);
  }

  /**
   * Providers in the same order they are used in injectMembers: BaseActivity fields first, then
   * BaseAnalyticsActivity, then the activity's own.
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
  private final Provider<ColumnCountUtils> mColumnCountUtilsProvider;
  /**
   * Supplies the activity's mConfigPresentationProvider field; despite lacking the Provider suffix
   * the other fields carry, it is a Provider like them.
   */
  private final Provider<ConfigPresentationProvider> mConfigPresentationProvider;
  private final Provider<ViewUtils> mViewUtilsProvider;
  private final Provider<WebUtils> mWebUtilsProvider;

  /**
   * Stores each provider as given; nothing is fetched from a provider until an inject method runs.
   */
  public MyRecipeCollectionActivity_MembersInjector(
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
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<ColumnCountUtils> mColumnCountUtilsProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<WebUtils> mWebUtilsProvider) {
    // These null checks only run when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, when get() is called on it.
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
    assert mColumnCountUtilsProvider != null;
    this.mColumnCountUtilsProvider = mColumnCountUtilsProvider;
    assert mConfigPresentationProvider != null;
    this.mConfigPresentationProvider = mConfigPresentationProvider;
    assert mViewUtilsProvider != null;
    this.mViewUtilsProvider = mViewUtilsProvider;
    assert mWebUtilsProvider != null;
    this.mWebUtilsProvider = mWebUtilsProvider;
  }

  /**
   * Follows the class hierarchy from BaseActivity through BaseAnalyticsActivity down to this
   * activity. Each value is fetched from its provider at injection time, so whether two activities
   * share an instance depends on the provider's scope.
   */
  @Override
  public void injectMembers(MyRecipeCollectionActivity instance) {
    // Rejects a null target with an explicit NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventBus(instance, mBusProvider);
    BaseActivity_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider);
    BaseActivity_MembersInjector.injectNetworkUtils(instance, mNetworkUtilsProvider);
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(
        instance, mNetworkChangeReceiverProvider);
    BaseActivity_MembersInjector.injectDensityUtils(instance, mDensityUtilsProvider);
    BaseActivity_MembersInjector.injectToastUtils(instance, mToastUtilsProvider);
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, mSnackBarUtilsProvider);
    BaseActivity_MembersInjector.injectSessionUtils(instance, mSessionUtilsProvider);
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(
        instance, mAnalyticsManagerProvider);
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(
        instance, mScreenDataFactoryProvider);
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(
        instance, mContentItemUtilsProvider);
    // The activity's own fields have package access and this class is in the same package, so they
    // are assigned directly rather than through a helper.
    instance.mColumnCountUtils = mColumnCountUtilsProvider.get();
    instance.mConfigPresentationProvider = mConfigPresentationProvider.get();
    instance.mViewUtils = mViewUtilsProvider.get();
    instance.mWebUtils = mWebUtilsProvider.get();
  }

  /**
   * Each static inject method sets one of the activity's fields from one provider, matching the
   * matching assignment at the end of injectMembers.
   */
  public static void injectMColumnCountUtils(
      MyRecipeCollectionActivity instance,
      Provider<ColumnCountUtils> mColumnCountUtilsProvider) {
    instance.mColumnCountUtils = mColumnCountUtilsProvider.get();
  }

  public static void injectMConfigPresentationProvider(
      MyRecipeCollectionActivity instance,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    instance.mConfigPresentationProvider = mConfigPresentationProvider.get();
  }

  public static void injectMViewUtils(
      MyRecipeCollectionActivity instance, Provider<ViewUtils> mViewUtilsProvider) {
    instance.mViewUtils = mViewUtilsProvider.get();
  }

  /**
   * Like the others, this calls get() on every invocation rather than keeping a value between
   * calls.
   */
  public static void injectMWebUtils(
      MyRecipeCollectionActivity instance, Provider<WebUtils> mWebUtilsProvider) {
    instance.mWebUtils = mWebUtilsProvider.get();
  }
}
