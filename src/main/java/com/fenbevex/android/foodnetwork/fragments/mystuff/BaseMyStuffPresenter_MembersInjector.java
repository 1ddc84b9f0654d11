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

/**
 * Holds one static setter per dependency of BaseMyStuffPresenter. Each setter writes the field
 * directly, so those fields must stay non-private and reachable from this package.
 */
public final class BaseMyStuffPresenter_MembersInjector<VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>> implements MembersInjector<BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT>> {

  /**
   * Static methods cannot see the class's type parameters, so each setter redeclares VIEW, T and
   * PAGINATING_CONTENT with the same bounds as the class.
   */
  public static <VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>> void injectConfigPresentationProvider(BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT> baseMyStuffPresenter, ConfigPresentationProvider configPresentationProvider) {
    // Stores the argument as given, with no null check. Calling it again replaces the earlier
    // value.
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

  /**
   * The setter is named after MyVideosTransformer but writes videosTransformer, so renaming that
   * field means changing this line too.
   */
  public static <VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>> void injectMyVideosTransformer(BaseMyStuffPresenter<VIEW, T, PAGINATING_CONTENT> baseMyStuffPresenter, MyVideosTransformer videosTransformer) {
    baseMyStuffPresenter.videosTransformer = videosTransformer;
  }
}
