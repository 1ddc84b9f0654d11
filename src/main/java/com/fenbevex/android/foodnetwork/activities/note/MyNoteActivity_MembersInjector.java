/*
 * Fills the dependency fields of a MyNoteActivity from eleven javax.inject providers. The
 * providers are handed over once, through create or the constructor, and kept in final fields.
 * Each injectMembers call then asks every provider for a value and passes it to a static inject
 * method on a base-activity injector class, so the activity's inherited fields are set by those
 * helpers. The first eight values go through BaseActivity_MembersInjector and the last three
 * through BaseAnalyticsActivity_MembersInjector, in a fixed order.
 */
package com.fenbevex.android.foodnetwork.activities.note;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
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

public final class MyNoteActivity_MembersInjector implements MembersInjector<MyNoteActivity> {
  /**
   * Providers for the fields declared on the base activity layer; each is read through get() only
   * inside injectMembers, never at construction.
   */
  private final Provider<EventBus> mBusProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  private final Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider;

  private final Provider<DensityUtils> mDensityUtilsProvider;

  private final Provider<ToastUtils> mToastUtilsProvider;

  private final Provider<SnackBarUtils> mSnackBarUtilsProvider;

  private final Provider<SessionUtils> mSessionUtilsProvider;

  /**
   * Providers for the analytics-related fields, which are routed to
   * BaseAnalyticsActivity_MembersInjector rather than BaseActivity_MembersInjector.
   */
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ScreenDataFactory> mScreenDataFactoryProvider;

  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  /**
   * Keeps each provider as given without calling it, so building the injector creates no
   * dependencies. The null asserts run only when Java assertions are enabled; otherwise a null
   * provider shows up later as a NullPointerException from get() in injectMembers.
   */
  public MyNoteActivity_MembersInjector(Provider<EventBus> mBusProvider,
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
   * Static factory that forwards its eleven providers unchanged to the constructor and returns the
   * instance typed as the MembersInjector interface.
   */
  public static MembersInjector<MyNoteActivity> create(Provider<EventBus> mBusProvider,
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
    return new MyNoteActivity_MembersInjector(mBusProvider, mSystemUtilsProvider, mNetworkUtilsProvider, mNetworkChangeReceiverProvider, mDensityUtilsProvider, mToastUtilsProvider, mSnackBarUtilsProvider, mSessionUtilsProvider, mAnalyticsManagerProvider, mScreenDataFactoryProvider, mContentItemUtilsProvider);
  }

  /**
   * Sets the activity's inherited fields by calling get() on every provider once per call, so the
   * provider decides whether a field receives a shared or a fresh object.
   */
  @Override
  public void injectMembers(MyNoteActivity instance) {
    // A null activity is rejected up front, before any provider is asked for a value, so no
    // dependency is created for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields owned by the base activity are set through that class's injector helpers, one per
    // dependency, in the order the providers were given.
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectEventBus(instance, mBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectNetworkUtils(instance, mNetworkUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectNetworkChangeReceiver(instance, mNetworkChangeReceiverProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectDensityUtils(instance, mDensityUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectToastUtils(instance, mToastUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectSnackBarUtils(instance, mSnackBarUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectSessionUtils(instance, mSessionUtilsProvider.get());
    // The last three values go to fields on the analytics base activity through its own helper,
    // after all base-activity fields are set.
    com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(instance, mScreenDataFactoryProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(instance, mContentItemUtilsProvider.get());
  }
}
