/*
 * Fills a MyStuffFragment's injected fields from nine providers, one per dependency. The
 * constructor stores the providers, and create is a static factory around it. injectMembers calls
 * get() on each provider at injection time. Fields declared higher up are set through the
 * BaseFragment, BaseContentAnalyticsFragment and BaseTopLevelFragment injector helpers.
 * mConfigPresentationProvider is the only field written directly.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MyStuffFragment_MembersInjector
    implements MembersInjector<MyStuffFragment> {
  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<EventBus> mBusProvider;

  private final Provider<ToastUtils> mToastUtilsProvider;

  private final Provider<ScreenDataFactory> mScreenDataFactoryProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  private final Provider<DensityUtils> mDensityUtilsProvider;

  private final Provider<ViewUtils> mViewUtilsProvider;

  private final Provider<ConfigPresentationProvider> mConfigPresentationProvider;

  public MyStuffFragment_MembersInjector(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    // These assert checks run only when the JVM has assertions enabled. Otherwise a null provider
    // is stored and fails with a NullPointerException when injectMembers calls get() on it.
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mToastUtilsProvider != null;
    this.mToastUtilsProvider = mToastUtilsProvider;
    assert mScreenDataFactoryProvider != null;
    this.mScreenDataFactoryProvider = mScreenDataFactoryProvider;
    assert mAnalyticsManagerProvider != null;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    assert mContentItemUtilsProvider != null;
    this.mContentItemUtilsProvider = mContentItemUtilsProvider;
    assert mDensityUtilsProvider != null;
    this.mDensityUtilsProvider = mDensityUtilsProvider;
    assert mViewUtilsProvider != null;
    this.mViewUtilsProvider = mViewUtilsProvider;
    assert mConfigPresentationProvider != null;
    this.mConfigPresentationProvider = mConfigPresentationProvider;
  }

  /**
   * Arguments pass to the constructor in the same order. Since all are positional Provider
   * parameters, callers must keep that order.
   */
  public static MembersInjector<MyStuffFragment> create(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    return new MyStuffFragment_MembersInjector(
        mSystemUtilsProvider,
        mBusProvider,
        mToastUtilsProvider,
        mScreenDataFactoryProvider,
        mAnalyticsManagerProvider,
        mContentItemUtilsProvider,
        mDensityUtilsProvider,
        mViewUtilsProvider,
        mConfigPresentationProvider);
  }

  @Override
  public void injectMembers(MyStuffFragment instance) {
    // Fails with an explicit message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order: base fragment, then content analytics, then top-level, then
    // the fragment's own config provider.
    BaseFragment_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, mToastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, mScreenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, mAnalyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, mContentItemUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectDensityUtils(instance, mDensityUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, mViewUtilsProvider.get());
    // A direct field write works because the field is package-private in MyStuffFragment and this
    // class is in the same package.
    instance.mConfigPresentationProvider = mConfigPresentationProvider.get();
  }

  /**
   * Sets only the config provider field, taking the value from the provider passed in. The
   * base-class fields are left untouched.
   */
  public static void injectMConfigPresentationProvider(
      MyStuffFragment instance,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    instance.mConfigPresentationProvider = mConfigPresentationProvider.get();
  }
}
