package com.fenbevex.android.foodnetwork.activities.note;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.state.ScreenDataFactory;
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

/**
 * Fills the fields MyNoteActivity inherits. Each field is set through the static injector of the
 * class that declares it, not by direct assignment here.
 */
public final class MyNoteActivity_MembersInjector implements MembersInjector<MyNoteActivity> {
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

  /**
   * Only keeps the eleven providers. No dependency is obtained until injectMembers runs.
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
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // surfaces only once injectMembers passes it on.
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
   * Every argument has a distinct Provider type, so passing them in the wrong order fails to
   * compile instead of wiring the wrong dependency.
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

  @Override
  public void injectMembers(MyNoteActivity instance) {
    // A null activity is rejected before any provider is touched, so nothing is left
    // half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's fields go first: the bus, the utilities, the network receiver and the
    // session.
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectMBus(instance, mBusProvider);
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectMSystemUtils(instance, mSystemUtilsProvider);
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectMNetworkUtils(instance, mNetworkUtilsProvider);
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectMNetworkChangeReceiver(instance, mNetworkChangeReceiverProvider);
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectMDensityUtils(instance, mDensityUtilsProvider);
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectMToastUtils(instance, mToastUtilsProvider);
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectMSnackBarUtils(instance, mSnackBarUtilsProvider);
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectMSessionUtils(instance, mSessionUtilsProvider);
    // The three analytics fields are declared on BaseAnalyticsActivity, so they go through its
    // injector.
    com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider);
    com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector.injectMScreenDataFactory(instance, mScreenDataFactoryProvider);
    com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector.injectMContentItemUtils(instance, mContentItemUtilsProvider);
  }
}
