/*
 * Fills the eight injected dependencies of a BaseContentActivity from providers that it holds from
 * construction onward. A caller builds the injector through create or the constructor, then calls
 * injectMembers with each activity instance. Nothing is cached between calls, so each injection
 * asks every provider once. All assignments go through BaseActivity_MembersInjector's static
 * helpers, so this class sets no activity members by itself. The type parameters only carry the
 * activity's presenter and item types through and take part in no logic.
 */
package com.fenbevex.android.foodnetwork.activities.base;

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.NetworkUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseContentActivity_MembersInjector<P extends ContentPresenter, T extends ContentItem>
    implements MembersInjector<BaseContentActivity<P, T>> {
  private final Provider<EventBus> mBusProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<NetworkUtils> mNetworkUtilsProvider;

  private final Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider;

  private final Provider<DensityUtils> mDensityUtilsProvider;

  private final Provider<ToastUtils> mToastUtilsProvider;

  private final Provider<SnackBarUtils> mSnackBarUtilsProvider;

  private final Provider<SessionUtils> mSessionUtilsProvider;

  public BaseContentActivity_MembersInjector(
      Provider<EventBus> mBusProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<NetworkUtils> mNetworkUtilsProvider,
      Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<SnackBarUtils> mSnackBarUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails later with a NullPointerException when injectMembers calls get on it.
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
  }

  /**
   * Static factory that only forwards to the constructor. P and T are inferred from the assignment
   * target, so one call site can serve any content activity type.
   */
  public static <P extends ContentPresenter, T extends ContentItem> MembersInjector<BaseContentActivity<P, T>> create(
      Provider<EventBus> mBusProvider,
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<NetworkUtils> mNetworkUtilsProvider,
      Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<SnackBarUtils> mSnackBarUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider) {
    return new BaseContentActivity_MembersInjector<P, T>(mBusProvider, mSystemUtilsProvider, mNetworkUtilsProvider, mNetworkChangeReceiverProvider, mDensityUtilsProvider, mToastUtilsProvider, mSnackBarUtilsProvider, mSessionUtilsProvider);
  }

  @Override
  public void injectMembers(BaseContentActivity<P, T> instance) {
    // Rejects a null activity before any provider is touched, so a call that fails here has asked
    // no provider for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get result goes straight to a setter helper, in the order the providers were given. If
    // one provider throws, the members after it stay unset while those before it are already
    // assigned.
    BaseActivity_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, mNetworkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(instance, mNetworkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, mDensityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, mToastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, mSnackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, mSessionUtilsProvider.get());
  }
}
