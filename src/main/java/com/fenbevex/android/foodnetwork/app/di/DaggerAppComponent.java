/*
 * Builds the app-wide object graph from an AppModule and an AnalyticsModule. The builder checks
 * its inputs, initialize wires the providers, and each getter hands out an object. Context and
 * ConfigPresentationProvider go through DoubleCheck, so the first value made is returned for the
 * life of the component. The analytics manager is requested from the module on each call.
 */
package com.fenbevex.android.foodnetwork.app.di;

import android.content.Context;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.app.base.AnalyticsModule;
import com.fenbevex.android.foodnetwork.app.base.AnalyticsModule_ProvidesAnalyticsManagerFactory;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  private Provider<Context> contextProvider;

  private AnalyticsModule analyticsModule;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.module));

    this.analyticsModule = builder.analyticsModule;

    this.configPresentationProviderProvider =
        DoubleCheck.provider(
            AppModule_ProvideConfigPresentationProviderFactory.create(builder.module));
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public AnalyticsManager getAnalyticsManager() {
    // No provider field sits behind this getter: every call goes to the factory's static proxy
    // with the stored module, so nothing is memoized at this level.
    return AnalyticsModule_ProvidesAnalyticsManagerFactory.proxyProvidesAnalyticsManager(analyticsModule
    );
  }

  @Override
  public ConfigPresentationProvider getConfigPresentationProvider() {
    return configPresentationProviderProvider.get();
  }

  public static final class Builder {
    private AppModule module;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    public AppComponent build() {
      if (module == null) {
        // AppModule has no default here, so building without setModule fails at once rather than
        // at the first getter.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsModule == null) {
        // AnalyticsModule gets a default, made with its no-argument constructor, when none is set.
        this.analyticsModule = new AnalyticsModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
