/*
 * Wires the chef-detail child Presenter: the API and scheduler factories feed the Interactor
 * factory, whose result feeds the Presenter factory. initialize builds this chain once, when the
 * component is constructed, and getPresenter pulls from its end. The Interactor and Presenter
 * providers are wrapped in DoubleCheck, so each is created at most once per component instance and
 * then reused. The builder fills in default modules before the component is created.
 */
package com.fenbevex.android.foodnetwork.app.chefs.di;

import com.fenbevex.android.foodnetwork.app.api.ApiModule;
import com.fenbevex.android.foodnetwork.app.api.ApiModule_ProvideApiManagerFactory;
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailChildContract;
import com.fenbevex.android.foodnetwork.app.tools.SchedulersModule;
import com.fenbevex.android.foodnetwork.app.tools.SchedulersModule_NetworkSchedulerFactory;
import com.fenbevex.android.foodnetwork.app.tools.SchedulersModule_UiSchedulerFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerChefDetailChildComponent implements ChefDetailChildComponent {
  private ApiModule_ProvideApiManagerFactory apiManagerProvider;

  private SchedulersModule_NetworkSchedulerFactory networkSchedulerProvider;

  private SchedulersModule_UiSchedulerFactory uiSchedulerProvider;

  private Provider<ChefDetailChildContract.Interactor> interactorProvider;

  private Provider<ChefDetailChildContract.Presenter> presenterProvider;

  private DaggerChefDetailChildComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The API and scheduler factories are not wrapped in DoubleCheck here, so this component adds
    // no caching for them.
    this.apiManagerProvider = ApiModule_ProvideApiManagerFactory.create(builder.apiModule);

    this.networkSchedulerProvider =
        SchedulersModule_NetworkSchedulerFactory.create(builder.schedulersModule);

    this.uiSchedulerProvider = SchedulersModule_UiSchedulerFactory.create(builder.schedulersModule);

    // This must be assigned before presenterProvider, because create() captures the field's
    // current value; in the opposite order the Presenter factory would hold a null provider and
    // fail on its first get().
    this.interactorProvider =
        DoubleCheck.provider(
            ChefDetailChildModule_ProvidesInteractorFactory.create(
                builder.chefDetailChildModule,
                apiManagerProvider,
                networkSchedulerProvider,
                uiSchedulerProvider));

    // The same ChefDetailChildModule instance backs both the Interactor and the Presenter
    // factories, and the Presenter receives the single memoized Interactor.
    this.presenterProvider =
        DoubleCheck.provider(
            ChefDetailChildModule_ProvidesPresenterFactory.create(
                builder.chefDetailChildModule, interactorProvider));
  }

  @Override
  public ChefDetailChildContract.Presenter getPresenter() {
    // The first call triggers the whole chain down to provideInteractor; later calls return the
    // cached Presenter.
    return presenterProvider.get();
  }

  public static final class Builder {
    private ApiModule apiModule;

    private SchedulersModule schedulersModule;

    private ChefDetailChildModule chefDetailChildModule;

    private Builder() {}

    /**
     * Each module field starts null and nothing in Builder assigns it, so build always creates
     * default modules before constructing the component.
     */
    public ChefDetailChildComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (schedulersModule == null) {
        this.schedulersModule = new SchedulersModule();
      }
      if (chefDetailChildModule == null) {
        this.chefDetailChildModule = new ChefDetailChildModule();
      }
      return new DaggerChefDetailChildComponent(this);
    }
  }
}
