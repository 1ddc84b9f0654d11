/*
 * Injects a GroceryListFragment. injectMembers first sets the eight inherited fields through the
 * static setters of the BaseFragment, BaseContentAnalyticsFragment and BaseTopLevelFragment
 * injectors, in that order. It then writes the fragment's own mPresentationTextUtils directly.
 * Every provider is asked again on each injection, and injectMPresentationTextUtils sets only that
 * one field.
 */
package com.fenbevex.android.foodnetwork.fragments.grocerylist;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Not generic, unlike the base injector, because GroceryListFragment extends the raw
 * BaseTopLevelFixedToolbarFragment type.
 */
public final class GroceryListFragment_MembersInjector implements MembersInjector<GroceryListFragment> {
  private final Provider<SystemUtils> mSystemUtilsProvider;
  private final Provider<EventBus> mBusProvider;
  private final Provider<ToastUtils> mToastUtilsProvider;
  private final Provider<ScreenDataFactory> mScreenDataFactoryProvider;
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;
  private final Provider<ContentItemUtils> mContentItemUtilsProvider;
  private final Provider<DensityUtils> mDensityUtilsProvider;
  private final Provider<ViewUtils> mViewUtilsProvider;
  /**
   * The only provider for a field declared in GroceryListFragment itself; the other eight serve
   * ancestor fields.
   */
  private final Provider<PresentationTextUtils> mPresentationTextUtilsProvider;

  public GroceryListFragment_MembersInjector(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<PresentationTextUtils> mPresentationTextUtilsProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is kept
    // and fails later, inside injectMembers.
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
    assert mPresentationTextUtilsProvider != null;
    this.mPresentationTextUtilsProvider = mPresentationTextUtilsProvider;
  }

  /**
   * Only wraps the constructor. All nine providers have different types, so passing them in the
   * wrong order does not compile.
   */
  public static MembersInjector<GroceryListFragment> create(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<PresentationTextUtils> mPresentationTextUtilsProvider) {  
    return new GroceryListFragment_MembersInjector(
        mSystemUtilsProvider,
        mBusProvider,
        mToastUtilsProvider,
        mScreenDataFactoryProvider,
        mAnalyticsManagerProvider,
        mContentItemUtilsProvider,
        mDensityUtilsProvider,
        mViewUtilsProvider,
        mPresentationTextUtilsProvider);
  }

  @Override
  public void injectMembers(GroceryListFragment instance) {  
    // Thrown before any provider is asked, so a null fragment causes no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These eight calls repeat BaseTopLevelFixedToolbarFragment_MembersInjector.injectMembers line
    // for line rather than calling it, so the ancestor fields are set here in the same root-first
    // order.
    BaseFragment_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, mToastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, mScreenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, mContentItemUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectDensityUtils(instance, mDensityUtilsProvider.get());
    BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, mViewUtilsProvider.get());
    // Assigned directly because the field is package-private and this injector sits in the same
    // package; making the field private would break this line. It is set last, after all inherited
    // fields.
    instance.mPresentationTextUtils = mPresentationTextUtilsProvider.get();
  }

  /**
   * Unlike the base setters called above, which take a value, this one takes a Provider and calls
   * get() once for the assignment.
   */
  public static void injectMPresentationTextUtils(GroceryListFragment instance,
      Provider<PresentationTextUtils> mPresentationTextUtilsProvider) {
    instance.mPresentationTextUtils = mPresentationTextUtilsProvider.get();
  }
}
