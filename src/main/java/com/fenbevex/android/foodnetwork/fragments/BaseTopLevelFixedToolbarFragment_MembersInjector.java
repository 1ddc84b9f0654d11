/*
 * Fills the dependency fields of a BaseTopLevelFixedToolbarFragment. It holds one provider per
 * field. In injectMembers it asks each provider for a value and passes it to a static setter on an
 * ancestor injector, in this order: BaseFragment, BaseContentAnalyticsFragment, then
 * BaseTopLevelFragment. It injects nothing else, and it keeps no state beyond its eight providers.
 */
package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import nucleus.presenter.Presenter;

import org.greenrobot.eventbus.EventBus;

/**
 * P and T only shape the target type; the injector never reads a presenter or content item, so one
 * instance serves any pair.
 */
public final class BaseTopLevelFixedToolbarFragment_MembersInjector<P extends Presenter, T extends ContentItem> implements MembersInjector<BaseTopLevelFixedToolbarFragment<P, T>> {
  /**
   * Each provider's get() is called on every injection, so whether fragments share an instance
   * depends on how each binding is scoped.
   */
  private final Provider<SystemUtils> mSystemUtilsProvider;
  private final Provider<EventBus> mBusProvider;
  private final Provider<ToastUtils> mToastUtilsProvider;
  private final Provider<ScreenDataFactory> mScreenDataFactoryProvider;
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;
  private final Provider<ContentItemUtils> mContentItemUtilsProvider;
  private final Provider<DensityUtils> mDensityUtilsProvider;
  private final Provider<ViewUtils> mViewUtilsProvider;

  public BaseTopLevelFixedToolbarFragment_MembersInjector(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider) {  
    // These asserts run only with JVM assertions enabled; without them a null provider is stored
    // and surfaces as a NullPointerException in injectMembers.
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
  }

  /**
   * Generic so that the caller receives a correctly typed injector without a cast.
   */
  public static <P extends Presenter, T extends ContentItem> MembersInjector<BaseTopLevelFixedToolbarFragment<P, T>> create(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider) {  
    return new BaseTopLevelFixedToolbarFragment_MembersInjector<P, T>(
        mSystemUtilsProvider,
        mBusProvider,
        mToastUtilsProvider,
        mScreenDataFactoryProvider,
        mAnalyticsManagerProvider,
        mContentItemUtilsProvider,
        mDensityUtilsProvider,
        mViewUtilsProvider);
  }

  @Override
  public void injectMembers(BaseTopLevelFixedToolbarFragment<P, T> instance) {  
    // Checked before any provider is asked, so a null fragment triggers no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set root class first. GroceryListFragment_MembersInjector repeats these eight
    // calls itself instead of delegating here, so a change to an ancestor field shows up in both
    // injectors.
    BaseFragment_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, mToastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, mScreenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, mContentItemUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectDensityUtils(instance, mDensityUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, mViewUtilsProvider.get());
  }
}
