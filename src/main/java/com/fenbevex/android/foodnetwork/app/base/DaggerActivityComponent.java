/*
 * Builds an ActivityComponent whose getters hand out objects from an ActivityModule. The Builder
 * requires an AppComponent and supplies a new ActivityModule when none is set. It then passes
 * itself to the private constructor, which copies the module into the component. Each getter calls
 * the matching module method through its factory's static proxy.
 */
package com.fenbevex.android.foodnetwork.app.base;

import com.fenbevex.android.foodnetwork.app.di.AppComponent;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;

import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class DaggerActivityComponent implements ActivityComponent {
  private ActivityModule activityModule;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.activityModule = builder.activityModule;
  }

  @Override
  public NetworkChangeReceiver getNetworkChangeReceiver() {
    // Asks the module again on each call, so whether the same receiver comes back depends on
    // provideNetworkChangeReceiver.
    return ActivityModule_ProvideNetworkChangeReceiverFactory.proxyProvideNetworkChangeReceiver(
        activityModule);
  }

  @Override
  public EventBus getEventBus() {
    return ActivityModule_ProvideEventBusFactory.proxyProvideEventBus(activityModule);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      // A missing module is filled with a default instance rather than rejected.
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      // Checked after the module default, so build throws IllegalStateException naming
      // AppComponent whenever appComponent was not called first.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, so build's check only catches the setter
      // never being called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
