/*
 * Wires the chef-detail Presenter. The API and scheduler factories feed a memoized Interactor
 * provider, and that Interactor plus an analytics factory feed a memoized Presenter provider.
 * initialize assembles the chain once, inside the private constructor, and getPresenter reads from
 * its end. Because of the DoubleCheck wrappers, one component instance yields at most one
 * Interactor and one Presenter. Separate components built through builder() hold separate
 * instances.
 */
package com.fenbevex.android.foodnetwork.app.chefs.di;

import com.fenbevex.android.foodnetwork.app.api.ApiModule;
import com.fenbevex.android.foodnetwork.app.api.ApiModule_ProvideApiManagerFactory;
import com.fenbevex.android.foodnetwork.app.base.AnalyticsModule;
import com.fenbevex.android.foodnetwork.app.base.AnalyticsModule_ProvidesAnalyticsManagerFactory;
import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailContract;
import com.fenbevex.android.foodnetwork.app.tools.SchedulersModule;
import com.fenbevex.android.foodnetwork.app.tools.SchedulersModule_NetworkSchedulerFactory;
import com.fenbevex.android.foodnetwork.app.tools.SchedulersModule_UiSchedulerFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerChefDetailComponent implements ChefDetailComponent {
  private ApiModule_ProvideApiManagerFactory apiManagerProvider;

  private SchedulersModule_NetworkSchedulerFactory networkSchedulerProvider;

  private SchedulersModule_UiSchedulerFactory uiSchedulerProvider;

  private Provider<ChefDetailContract.Interactor> interactorProvider;

  private AnalyticsModule_ProvidesAnalyticsManagerFactory analyticsManagerProvider;

  private Provider<ChefDetailContract.Presenter> presenterProvider;

  private DaggerChefDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The same ApiModule instance from the builder backs this factory; it is not memoized by this
    // component.
    this.apiManagerProvider = ApiModule_ProvideApiManagerFactory.create(builder.apiModule);

    this.networkSchedulerProvider =
        SchedulersModule_NetworkSchedulerFactory.create(builder.schedulersModule);

    // Both scheduler factories share the one SchedulersModule instance held by the builder.
    this.uiSchedulerProvider = SchedulersModule_UiSchedulerFactory.create(builder.schedulersModule);

    // This is assigned before presenterProvider because the Presenter factory captures this field
    // at creation; reversing the order would hand it a null provider.
    this.interactorProvider =
        DoubleCheck.provider(
            ChefDetailModule_ProvidesInteractorFactory.create(
                builder.chefDetailModule,
                apiManagerProvider,
                networkSchedulerProvider,
                uiSchedulerProvider));

    // This is left unscoped, so each time the Presenter factory runs it asks the analytics factory
    // again; since the Presenter itself is memoized, that happens once per component.
    this.analyticsManagerProvider =
        AnalyticsModule_ProvidesAnalyticsManagerFactory.create(builder.analyticsModule);

    // ChefDetailModule is shared with the Interactor factory, and the Presenter is built from the
    // single cached Interactor.
    this.presenterProvider =
        DoubleCheck.provider(
            ChefDetailModule_ProvidesPresenterFactory.create(
                builder.chefDetailModule,
                interactorProvider,
                analyticsManagerProvider));
  }

  @Override
  public ChefDetailContract.Presenter getPresenter() {
    // On the first call DoubleCheck runs the factory chain; every later call returns the same
    // Presenter.
    return presenterProvider.get();
  }

  public static final class Builder {
    private ApiModule apiModule;

    private SchedulersModule schedulersModule;

    private ChefDetailModule chefDetailModule;

    private AnalyticsModule analyticsModule;

    private Builder() {}

    /**
     * All four module fields start null and Builder never sets them, so each build() call creates
     * fresh default modules and a new component.
     */
    public ChefDetailComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (schedulersModule == null) {
        this.schedulersModule = new SchedulersModule();
      }
      if (chefDetailModule == null) {
        this.chefDetailModule = new ChefDetailModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      return new DaggerChefDetailComponent(this);
    }
  }
}
