/*
 * Supplies the chef-detail Interactor for ChefDetailModule by resolving an ApiManager, a network
 * Scheduler and a UI Scheduler and passing them to the module's provideInteractor method. The
 * instance method get() delegates to the static provideInstance, so the same path works with or
 * without a factory object. The values then go to proxyProvideInteractor, which refuses a null
 * result. Building the factory through create() or the constructor resolves nothing yet.
 */
package com.fenbevex.android.foodnetwork.app.chefs.di;

import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ChefDetailModule_ProvidesInteractorFactory
    implements Factory<ChefDetailContract.Interactor> {
  private final ChefDetailModule module;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ChefDetailModule_ProvidesInteractorFactory(
      ChefDetailModule module,
      Provider<ApiManager> apiManagerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Nothing is memoized here, so repeated calls ask the module again; DaggerChefDetailComponent
   * adds caching by wrapping this factory in DoubleCheck.
   */
  @Override
  public ChefDetailContract.Interactor get() {
    return provideInstance(
        module, apiManagerProvider, networkSchedulerProvider, uiSchedulerProvider);
  }

  public static ChefDetailContract.Interactor provideInstance(
      ChefDetailModule module,
      Provider<ApiManager> apiManagerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // The three providers are resolved in argument order (API, network, UI) before the module
    // method is entered.
    return proxyProvideInteractor(
        module,
        apiManagerProvider.get(),
        networkSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static ChefDetailModule_ProvidesInteractorFactory create(
      ChefDetailModule module,
      Provider<ApiManager> apiManagerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ChefDetailModule_ProvidesInteractorFactory(
        module, apiManagerProvider, networkSchedulerProvider, uiSchedulerProvider);
  }

  /** Proxies {@link ChefDetailModule#provideInteractor(ApiManager, Scheduler, Scheduler)}. */
  public static ChefDetailContract.Interactor proxyProvideInteractor(
      ChefDetailModule instance,
      ApiManager apiManager,
      Scheduler networkScheduler,
      Scheduler uiScheduler) {
    // A null return from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideInteractor(apiManager, networkScheduler, uiScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
