/*
 * Fills a MyStuffPresenter's injectable fields from six providers. A caller builds the injector
 * through create, then calls injectMembers on each presenter, which takes a fresh value from every
 * provider at that moment. The event bus and API manager go in through
 * BasePresenter_MembersInjector, and the database manager through
 * ContentPresenter_MembersInjector. The presenter's own four fields are then assigned directly.
 * The static inject methods let other code set one field alone from a provider.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff;

import com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MyStuffPresenter_MembersInjector implements MembersInjector<MyStuffPresenter> {
  /**
   * Only provider references are stored here; no dependency is fetched until injectMembers or a
   * static inject method calls get().
   */
  private final Provider<EventBus> mBusProvider;

  private final Provider<ApiManager> mApiManagerProvider;

  private final Provider<DatabaseManager> mDatabaseManagerProvider;

  private final Provider<ConfigPresentationProvider> mConfigPresentationProvider;

  private final Provider<RecipeCollectionTransformer> mRecipeCollectionTransformerProvider;

  private final Provider<MyRecipeCollectionsTransformer> mMyRecipeCollectionsTransformerProvider;

  public MyStuffPresenter_MembersInjector(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider,
      Provider<RecipeCollectionTransformer> mRecipeCollectionTransformerProvider,
      Provider<MyRecipeCollectionsTransformer> mMyRecipeCollectionsTransformerProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored silently and fails later, with a NullPointerException, on its first get().
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mApiManagerProvider != null;
    this.mApiManagerProvider = mApiManagerProvider;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
    assert mConfigPresentationProvider != null;
    this.mConfigPresentationProvider = mConfigPresentationProvider;
    assert mRecipeCollectionTransformerProvider != null;
    this.mRecipeCollectionTransformerProvider = mRecipeCollectionTransformerProvider;
    assert mMyRecipeCollectionsTransformerProvider != null;
    this.mMyRecipeCollectionsTransformerProvider = mMyRecipeCollectionsTransformerProvider;
  }

  /**
   * Takes the same six providers in the same order as the constructor, so callers can hold the
   * result as a plain MembersInjector.
   */
  public static MembersInjector<MyStuffPresenter> create(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider,
      Provider<RecipeCollectionTransformer> mRecipeCollectionTransformerProvider,
      Provider<MyRecipeCollectionsTransformer> mMyRecipeCollectionsTransformerProvider) {
    return new MyStuffPresenter_MembersInjector(mBusProvider, mApiManagerProvider,
        mDatabaseManagerProvider, mConfigPresentationProvider, mRecipeCollectionTransformerProvider,
        mMyRecipeCollectionsTransformerProvider);
  }

  @Override
  public void injectMembers(MyStuffPresenter instance) {
    // Refusing null here gives one clear message before any provider is queried or any field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields inherited from the base presenters are filled before the presenter's own, so code in
    // those helpers never sees this class's fields half set.
    BasePresenter_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, mApiManagerProvider.get());
    // The database provider is read here for the inherited field and read again two lines down for
    // this class's own mDatabaseManager. If the provider is not scoped, the two fields may
    // therefore refer to different objects.
    ContentPresenter_MembersInjector.injectDatabaseManager(instance, mDatabaseManagerProvider.get());
    instance.configPresentationProvider = mConfigPresentationProvider.get();
    instance.mDatabaseManager = mDatabaseManagerProvider.get();
    instance.mRecipeCollectionTransformer = mRecipeCollectionTransformerProvider.get();
    instance.mMyRecipeCollectionsTransformer = mMyRecipeCollectionsTransformerProvider.get();
  }

  /**
   * Each static helper writes only its one field and calls get() once. It does no null check on
   * the instance, so a null instance throws a NullPointerException.
   */
  public static void injectMDatabaseManager(MyStuffPresenter instance,
      Provider<DatabaseManager> mDatabaseManagerProvider) {
    instance.mDatabaseManager = mDatabaseManagerProvider.get();
  }

  public static void injectMRecipeCollectionTransformer(MyStuffPresenter instance,
      Provider<RecipeCollectionTransformer> mRecipeCollectionTransformerProvider) {
    Provider<RecipeCollectionTransformer> provider = mRecipeCollectionTransformerProvider;
    instance.mRecipeCollectionTransformer = provider.get();
  }

  public static void injectMMyRecipeCollectionsTransformer(MyStuffPresenter instance,
      Provider<MyRecipeCollectionsTransformer> mMyRecipeCollectionsTransformerProvider) {
    Provider<MyRecipeCollectionsTransformer> provider = mMyRecipeCollectionsTransformerProvider;
    instance.mMyRecipeCollectionsTransformer = provider.get();
  }
}
