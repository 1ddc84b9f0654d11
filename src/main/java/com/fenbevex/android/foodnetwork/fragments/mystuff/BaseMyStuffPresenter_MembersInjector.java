/*
 * Builds a Dagger members injector that fills five dependency fields of BaseMyStuffPresenter, a
 * generic presenter over a view type, an item type and a paginated presentation type. The
 * constructor or create stores one javax.inject Provider per dependency. injectMembers then calls
 * get on each provider once and hands the result to a static setter that writes one presenter
 * field. The setters are generic with the class's bounds, so they can be called for any
 * parameterization without building an injector, and they store whatever a provider returns
 * without checking it.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff;

import com.fenbevex.android.foodnetwork.interfaces.PaginableContentView;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyVideosTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The three type parameters repeat the presenter's bounds: VIEW must accept supertypes of both
 * PAGINATING_CONTENT and T. That keeps this injector's type equal to MembersInjector of
 * BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT>, and it compiles only for combinations the
 * presenter allows.
 */
public final class BaseMyStuffPresenter_MembersInjector<VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>> implements MembersInjector<BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT>> {
  /**
   * Providers are kept instead of resolved values, so every injectMembers call asks each one
   * again; whether get returns a shared or a new instance depends on the binding behind it.
   */
  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  private final Provider<MyRecipeCollectionsTransformer> myRecipeCollectionsTransformerProvider;

  private final Provider<RecipeCollectionTransformer> recipeCollectionTransformerProvider;

  private final Provider<MyBoardsTransformer> myBoardsTransformerProvider;

  /**
   * Named videosTransformerProvider, while its setter is injectMyVideosTransformer.
   */
  private final Provider<MyVideosTransformer> videosTransformerProvider;

  public BaseMyStuffPresenter_MembersInjector(Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<MyRecipeCollectionsTransformer> myRecipeCollectionsTransformerProvider, Provider<RecipeCollectionTransformer> recipeCollectionTransformerProvider, Provider<MyBoardsTransformer> myBoardsTransformerProvider, Provider<MyVideosTransformer> videosTransformerProvider) {
    this.configPresentationProviderProvider = configPresentationProviderProvider;
    this.myRecipeCollectionsTransformerProvider = myRecipeCollectionsTransformerProvider;
    this.recipeCollectionTransformerProvider = recipeCollectionTransformerProvider;
    this.myBoardsTransformerProvider = myBoardsTransformerProvider;
    this.videosTransformerProvider = videosTransformerProvider;
  }

  /**
   * Same as calling the constructor; the diamond lets the compiler infer the three type arguments
   * from the return type.
   */
  public static <VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>> MembersInjector<BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT>> create(Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<MyRecipeCollectionsTransformer> myRecipeCollectionsTransformerProvider, Provider<RecipeCollectionTransformer> recipeCollectionTransformerProvider, Provider<MyBoardsTransformer> myBoardsTransformerProvider, Provider<MyVideosTransformer> videosTransformerProvider) {
    return new BaseMyStuffPresenter_MembersInjector<>(configPresentationProviderProvider, myRecipeCollectionsTransformerProvider, recipeCollectionTransformerProvider, myBoardsTransformerProvider, videosTransformerProvider);
  }

  /**
   * Does the five writes in a fixed order with one get per field. If a provider throws, the fields
   * already written keep their new values and the later ones are untouched. A null instance fails
   * with a NullPointerException at the first write.
   */
  @Override
  public void injectMembers(BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT> instance) {
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
    injectMyRecipeCollectionsTransformer(instance, myRecipeCollectionsTransformerProvider.get());
    injectRecipeCollectionTransformer(instance, recipeCollectionTransformerProvider.get());
    injectMyBoardsTransformer(instance, myBoardsTransformerProvider.get());
    injectMyVideosTransformer(instance, videosTransformerProvider.get());
  }


  /**
   * Each setter assigns the field directly, so the presenter field must be visible from this
   * package, which means not private.
   */
  public static <VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>> void injectConfigPresentationProvider(BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT> baseMyStuffPresenter, ConfigPresentationProvider configPresentationProvider) {
    baseMyStuffPresenter.configPresentationProvider = configPresentationProvider;
  }

  public static <VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>> void injectMyRecipeCollectionsTransformer(BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT> baseMyStuffPresenter, MyRecipeCollectionsTransformer myRecipeCollectionsTransformer) {
    baseMyStuffPresenter.myRecipeCollectionsTransformer = myRecipeCollectionsTransformer;
  }

  public static <VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>> void injectRecipeCollectionTransformer(BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT> baseMyStuffPresenter, RecipeCollectionTransformer recipeCollectionTransformer) {
    baseMyStuffPresenter.recipeCollectionTransformer = recipeCollectionTransformer;
  }

  public static <VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>> void injectMyBoardsTransformer(BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT> baseMyStuffPresenter, MyBoardsTransformer myBoardsTransformer) {
    baseMyStuffPresenter.myBoardsTransformer = myBoardsTransformer;
  }

  public static <VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>> void injectMyVideosTransformer(BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT> baseMyStuffPresenter, MyVideosTransformer videosTransformer) {
    // The target field videosTransformer drops the My prefix used by the parameter type and the
    // method name.
    baseMyStuffPresenter.videosTransformer = videosTransformer;
  }
}
