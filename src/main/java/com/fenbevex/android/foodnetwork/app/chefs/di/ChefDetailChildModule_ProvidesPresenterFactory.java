/*
 * Supplies the chef-detail child Presenter by resolving an Interactor from its provider and
 * passing it to the module's providePresenter method, rejecting a null result. get() forwards to
 * the static provideInstance, which calls proxyProvidePresenter with the resolved Interactor.
 * create() and the constructor only store the module and the provider.
 */
package com.fenbevex.android.foodnetwork.app.chefs.di;

import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailChildContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChefDetailChildModule_ProvidesPresenterFactory
    implements Factory<ChefDetailChildContract.Presenter> {
  private final ChefDetailChildModule module;

  private final Provider<ChefDetailChildContract.Interactor> interactorProvider;

  public ChefDetailChildModule_ProvidesPresenterFactory(
      ChefDetailChildModule module,
      Provider<ChefDetailChildContract.Interactor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChefDetailChildContract.Presenter get() {
    // The Interactor is resolved on every call. Whether it is the same object each time depends on
    // the provider passed in, which DaggerChefDetailChildComponent wraps in DoubleCheck.
    return provideInstance(module, interactorProvider);
  }

  public static ChefDetailChildContract.Presenter provideInstance(
      ChefDetailChildModule module, Provider<ChefDetailChildContract.Interactor> interactorProvider) {
    return proxyProvidePresenter(module, interactorProvider.get());
  }

  public static ChefDetailChildModule_ProvidesPresenterFactory create(
      ChefDetailChildModule module, Provider<ChefDetailChildContract.Interactor> interactorProvider) {
    return new ChefDetailChildModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /** Proxies {@link ChefDetailChildModule#providePresenter(ChefDetailChildContract.Interactor)}. */
  public static ChefDetailChildContract.Presenter proxyProvidePresenter(
      ChefDetailChildModule instance, ChefDetailChildContract.Interactor interactor) {
    // A null from providePresenter raises a NullPointerException here rather than being returned.
    return Preconditions.checkNotNull(
        instance.providePresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
