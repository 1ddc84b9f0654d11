package com.fenbevex.android.foodnetwork.adapters.home;

import com.fenbevex.android.foodnetwork.adapters.AdAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.BaseListAnnotatedAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three utility fields on a HomeChildTabItemAdapter by reusing the superclasses'
 * injectors.
 */
public final class HomeChildTabItemAdapter_MembersInjector implements MembersInjector<HomeChildTabItemAdapter> {
  private final Provider<ListUtils> mListUtilsProvider;

  private final Provider<ViewUtils> mViewUtilsProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  public HomeChildTabItemAdapter_MembersInjector(Provider<ListUtils> mListUtilsProvider, Provider<ViewUtils> mViewUtilsProvider, Provider<SystemUtils> mSystemUtilsProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored as
    // it is.
    assert mListUtilsProvider != null;
    this.mListUtilsProvider = mListUtilsProvider;
    assert mViewUtilsProvider != null;
    this.mViewUtilsProvider = mViewUtilsProvider;
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
  }

  public static MembersInjector<HomeChildTabItemAdapter> create(Provider<ListUtils> mListUtilsProvider, Provider<ViewUtils> mViewUtilsProvider, Provider<SystemUtils> mSystemUtilsProvider) {  
      return new HomeChildTabItemAdapter_MembersInjector(mListUtilsProvider, mViewUtilsProvider, mSystemUtilsProvider);
  }

  @Override
  public void injectMembers(HomeChildTabItemAdapter instance) {  
    // Fails at once on a null instance rather than passing null on to the field injectors.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mListUtils is set through BaseListAnnotatedAdapter's injector, and the other two through
    // AdAdapter's.
    BaseListAnnotatedAdapter_MembersInjector.injectMListUtils(instance, mListUtilsProvider);
    AdAdapter_MembersInjector.injectMViewUtils(instance, mViewUtilsProvider);
    AdAdapter_MembersInjector.injectMSystemUtils(instance, mSystemUtilsProvider);
  }

}
