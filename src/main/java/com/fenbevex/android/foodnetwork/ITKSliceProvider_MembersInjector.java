/*
 * Dagger members injector that fills an ITKSliceProvider's four injected fields from providers
 * handed to the constructor or to create. injectMembers calls get on each provider when injection
 * happens and passes the value to a static single-field writer. Those writers are public and
 * static, so they can also be called on their own. No value is cached here, so whether two
 * injections share an object depends on how each provider is bound.
 */
package com.fenbevex.android.foodnetwork;

import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ITKSliceProvider_MembersInjector implements MembersInjector<ITKSliceProvider> {
  private final Provider<SearchResultsTransformer> transformerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<ImageUtils> imageLoaderProvider;

  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  public ITKSliceProvider_MembersInjector(Provider<SearchResultsTransformer> transformerProvider, Provider<ApiManager> apiManagerProvider, Provider<ImageUtils> imageLoaderProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider) {
    this.transformerProvider = transformerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.configPresentationProviderProvider = configPresentationProviderProvider;
  }

  /**
   * Static factory matching the constructor; it only stores the providers and calls none of them,
   * so nothing is resolved before injectMembers.
   */
  public static MembersInjector<ITKSliceProvider> create(Provider<SearchResultsTransformer> transformerProvider, Provider<ApiManager> apiManagerProvider, Provider<ImageUtils> imageLoaderProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider) {
    return new ITKSliceProvider_MembersInjector(transformerProvider, apiManagerProvider, imageLoaderProvider, configPresentationProviderProvider);
  }

  @Override
  public void injectMembers(ITKSliceProvider instance) {
    // Fields are written in this fixed order; if a provider's get throws, the fields after it stay
    // unset on the instance.
    injectTransformer(instance, transformerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
  }

  public static void injectTransformer(ITKSliceProvider instance, SearchResultsTransformer transformer) {
    instance.transformer = transformer;
  }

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
