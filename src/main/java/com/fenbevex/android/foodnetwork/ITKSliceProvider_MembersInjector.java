package com.fenbevex.android.foodnetwork;

import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;

/**
 * Dagger members injector. Each method assigns one field directly, so those fields must stay
 * non-private.
 */
public final class ITKSliceProvider_MembersInjector implements MembersInjector<ITKSliceProvider> {
  public static void injectTransformer(ITKSliceProvider instance, SearchResultsTransformer transformer) {
    instance.transformer = transformer;
  }

  /**
   * The value is stored as given, with no null check.
   */
  public static void injectApiManager(ITKSliceProvider instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectImageLoader(ITKSliceProvider instance, ImageUtils imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectConfigPresentationProvider(ITKSliceProvider instance,
      ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }
}
