/*
 * Supplies the chef-detail child Interactor by resolving an ApiManager and two Schedulers from
 * their providers and passing them to the module's provideInteractor method. get() hands its
 * stored module and providers to the static provideInstance. That method resolves each provider
 * and forwards the values to proxyProvideInteractor, which rejects a null result. The constructor
 * and create() only store references, so no dependency is resolved until get() runs.
 */
package com.fenbevex.android.foodnetwork.app.chefs.di;

import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailChildContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ChefDetailChildModule_ProvidesInteractorFactory
    implements Factory<ChefDetailChildContract.Interactor> {
  private final ChefDetailChildModule module;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ChefDetailChildModule_ProvidesInteractorFactory(
      ChefDetailChildModule module,
      Provider<ApiManager> apiManagerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Each call walks the whole chain again and asks the module for a fresh result, because this
   * factory keeps no cached instance.
   */
  @Override
  public ChefDetailChildContract.Interactor get() {
    return provideInstance(
        module, apiManagerProvider, networkSchedulerProvider, uiSchedulerProvider);
  }

  public static ChefDetailChildContract.Interactor provideInstance(
      ChefDetailChildModule module,
      Provider<ApiManager> apiManagerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Java evaluates arguments left to right, so the ApiManager provider is asked first, then the
    // network scheduler, then the UI scheduler.
    return proxyProvideInteractor(
        module,
        apiManagerProvider.get(),
        networkSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static ChefDetailChildModule_ProvidesInteractorFactory create(
      ChefDetailChildModule module,
      Provider<ApiManager> apiManagerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ChefDetailChildModule_ProvidesInteractorFactory(
        module, apiManagerProvider, networkSchedulerProvider, uiSchedulerProvider);
  }

  /** Proxies {@link ChefDetailChildModule#provideInteractor(ApiManager, Scheduler, Scheduler)}. */
  public static ChefDetailChildContract.Interactor proxyProvideInteractor(
      ChefDetailChildModule instance,
      ApiManager apiManager,
      Scheduler networkScheduler,
      Scheduler uiScheduler) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null, so a null Interactor is never handed back.
    return Preconditions.checkNotNull(
        instance.provideInteractor(apiManager, networkScheduler, uiScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
