/*
 * A Dagger members injector that fills RecipeCollectionAdapter's injected fields down its class
 * hierarchy. It sets BaseRecyclerAdapter's listUtils first, then viewUtils, eventTrackingManager
 * and systemUtils through AdAdapter's injector, and last this adapter's own viewUtils, imageUtils
 * and contentViewUtils. There are two ViewUtils providers because ViewUtils goes into two separate
 * fields: the one set through AdAdapter's injector and the adapter's own. Each injectMembers call
 * reads one value from every provider.
 */
package com.fenbevex.android.foodnetwork.adapters.collection;

import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import javax.inject.Provider;

public final class RecipeCollectionAdapter_MembersInjector implements MembersInjector<RecipeCollectionAdapter> {
  private final Provider<ListUtils> listUtilsProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  /**
   * Feeds the adapter's own viewUtils field. It is kept apart from viewUtilsProvider, which feeds
   * the field set through AdAdapter's injector; whether both give the same instance depends on the
   * binding.
   */
  private final Provider<ViewUtils> viewUtilsProvider2;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<ContentViewUtils> contentViewUtilsProvider;

  /**
   * The parameters come in the same order as the fields are filled in injectMembers, inherited
   * fields first.
   */
  public RecipeCollectionAdapter_MembersInjector(Provider<ListUtils> listUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<SystemUtils> systemUtilsProvider, Provider<ViewUtils> viewUtilsProvider2, Provider<ImageUtils> imageUtilsProvider, Provider<ContentViewUtils> contentViewUtilsProvider) {
    this.listUtilsProvider = listUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.viewUtilsProvider2 = viewUtilsProvider2;
    this.imageUtilsProvider = imageUtilsProvider;
    this.contentViewUtilsProvider = contentViewUtilsProvider;
  }

  /**
   * A static factory that does the same as calling the constructor.
   */
  public static MembersInjector<RecipeCollectionAdapter> create(Provider<ListUtils> listUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<SystemUtils> systemUtilsProvider, Provider<ViewUtils> viewUtilsProvider2, Provider<ImageUtils> imageUtilsProvider, Provider<ContentViewUtils> contentViewUtilsProvider) {
    return new RecipeCollectionAdapter_MembersInjector(listUtilsProvider, viewUtilsProvider, eventTrackingManagerProvider, systemUtilsProvider, viewUtilsProvider2, imageUtilsProvider, contentViewUtilsProvider);
  }

  @Override
  public void injectMembers(RecipeCollectionAdapter instance) {
    // The inherited fields are filled by the setters of the superclasses' injectors before any
    // field this class declares.
    com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    com.fenbevex.android.foodnetwork.adapters.AdAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    com.fenbevex.android.foodnetwork.adapters.AdAdapter_MembersInjector.injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
    com.fenbevex.android.foodnetwork.adapters.AdAdapter_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    // The adapter's own fields come after all inherited ones. Its viewUtils is taken from the
    // second provider, not the one used just above.
    injectViewUtils(instance, viewUtilsProvider2.get());
    injectImageUtils(instance, imageUtilsProvider.get());
    injectContentViewUtils(instance, contentViewUtilsProvider.get());
  }

  /**
   * Public and static so other injectors can reuse it, in the same way this class calls the
   * BaseRecyclerAdapter and AdAdapter setters. It can write the package-private field because it
   * shares the adapter's package.
   */
  public static void injectViewUtils(RecipeCollectionAdapter instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  /**
   * Sets the imageUtils field that the adapter's image-loading binds use.
   */
  public static void injectImageUtils(RecipeCollectionAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  /**
   * Sets contentViewUtils. The three setters may run in any order relative to each other, but
   * injectMembers calls them after the inherited fields are set.
   */
  public static void injectContentViewUtils(RecipeCollectionAdapter instance,
      ContentViewUtils contentViewUtils) {
    instance.contentViewUtils = contentViewUtils;
  }
}
