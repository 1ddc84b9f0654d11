/*
 * Supplies the chef-detail Presenter by resolving an Interactor and an AnalyticsManager and
 * passing both to the module's providePresenter method. get() passes the stored module and
 * providers to the static provideInstance, which resolves them and calls proxyProvidePresenter.
 * That proxy refuses a null result. The factory holds only references to its module and providers.
 */
package com.fenbevex.android.foodnetwork.app.chefs.di;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChefDetailModule_ProvidesPresenterFactory
    implements Factory<ChefDetailContract.Presenter> {
  private final ChefDetailModule module;

  private final Provider<ChefDetailContract.Interactor> interactorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ChefDetailModule_ProvidesPresenterFactory(
      ChefDetailModule module,
      Provider<ChefDetailContract.Interactor> interactorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ChefDetailContract.Presenter get() {
    // Each call resolves both dependencies again and asks the module for a new Presenter; nothing
    // is cached at this level.
    return provideInstance(module, interactorProvider, analyticsManagerProvider);
  }

  public static ChefDetailContract.Presenter provideInstance(
      ChefDetailModule module,
      Provider<ChefDetailContract.Interactor> interactorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // The Interactor provider is asked before the analytics provider because Java evaluates
    // arguments left to right.
    return proxyProvidePresenter(module, interactorProvider.get(), analyticsManagerProvider.get());
  }

  public static ChefDetailModule_ProvidesPresenterFactory create(
      ChefDetailModule module,
      Provider<ChefDetailContract.Interactor> interactorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ChefDetailModule_ProvidesPresenterFactory(
        module, interactorProvider, analyticsManagerProvider);
  }

  /** Proxies {@link ChefDetailModule#providePresenter(ChefDetailContract.Interactor, AnalyticsManager)}. */
  public static ChefDetailContract.Presenter proxyProvidePresenter(
      ChefDetailModule instance,
      ChefDetailContract.Interactor interactor,
      AnalyticsManager analyticsManager) {
    // checkNotNull throws a NullPointerException with this message if providePresenter returns
    // null.
    return Preconditions.checkNotNull(
        instance.providePresenter(interactor, analyticsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
