/*
 * Fills the four injected fields of an AutoPlayRecyclerView from providers. The two declared by
 * GridRecyclerView are set through that class's injector, then the two declared here by direct
 * field writes, which rely on sharing the package because the fields are package-private. The
 * static create and inject helpers let callers build the injector or set one field at a time.
 */
package com.fenbevex.android.foodnetwork.video.autoplay;

import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"NullAway", "unchecked"})
public final class AutoPlayRecyclerView_MembersInjector
    implements MembersInjector<AutoPlayRecyclerView> {
  private final Provider<DensityUtils> mDensityUtilsProvider;
  private final Provider<ListUtils> mListUtilsProvider;
  private final Provider<SharedPreferencesUtils> mSharedPrefsUtilsProvider;
  private final Provider<AutoPlayUtils> mAutoPlayUtilsProvider;

  public AutoPlayRecyclerView_MembersInjector(
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ListUtils> mListUtilsProvider,
      Provider<SharedPreferencesUtils> mSharedPrefsUtilsProvider,
      Provider<AutoPlayUtils> mAutoPlayUtilsProvider) {
    // These null checks are assert statements, so they run only when assertions are enabled;
    // otherwise a null provider fails later at get().
    assert mDensityUtilsProvider != null;
    this.mDensityUtilsProvider = mDensityUtilsProvider;
    assert mListUtilsProvider != null;
    this.mListUtilsProvider = mListUtilsProvider;
    assert mSharedPrefsUtilsProvider != null;
    this.mSharedPrefsUtilsProvider = mSharedPrefsUtilsProvider;
    assert mAutoPlayUtilsProvider != null;
    this.mAutoPlayUtilsProvider = mAutoPlayUtilsProvider;
  }

  @Override
  public void injectMembers(AutoPlayRecyclerView instance) {
    // A null instance is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called on every injection, so whether instances are shared depends on
    // the providers.
    GridRecyclerView_MembersInjector.injectMDensityUtils(instance, mDensityUtilsProvider.get());
    GridRecyclerView_MembersInjector.injectMListUtils(instance, mListUtilsProvider.get());
    instance.mSharedPrefsUtils = mSharedPrefsUtilsProvider.get();
    instance.mAutoPlayUtils = mAutoPlayUtilsProvider.get();
  }

  public static MembersInjector<AutoPlayRecyclerView> create(
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ListUtils> mListUtilsProvider,
      Provider<SharedPreferencesUtils> mSharedPrefsUtilsProvider,
      Provider<AutoPlayUtils> mAutoPlayUtilsProvider) {
    return new AutoPlayRecyclerView_MembersInjector(
        mDensityUtilsProvider, mListUtilsProvider, mSharedPrefsUtilsProvider, mAutoPlayUtilsProvider);
  }

  // Sets only this one field, leaving the other three as they are.
  public static void injectMSharedPrefsUtils(
      AutoPlayRecyclerView instance, Provider<SharedPreferencesUtils> mSharedPrefsUtilsProvider) {
    instance.mSharedPrefsUtils = mSharedPrefsUtilsProvider.get();
  }

  public static void injectMAutoPlayUtils(
      AutoPlayRecyclerView instance, Provider<AutoPlayUtils> mAutoPlayUtilsProvider) {
    instance.mAutoPlayUtils = mAutoPlayUtilsProvider.get();
  }
}
