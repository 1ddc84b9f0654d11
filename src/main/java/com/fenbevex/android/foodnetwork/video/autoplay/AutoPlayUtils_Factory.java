/*
 * Builds a new AutoPlayUtils on each get, passing the Context and the SharedPreferencesUtils from
 * the two providers, in that constructor order.
 */
package com.fenbevex.android.foodnetwork.video.autoplay;

import android.content.Context;

import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoPlayUtils_Factory implements Factory<AutoPlayUtils> {
  private final Provider<Context> arg0Provider;

  private final Provider<SharedPreferencesUtils> arg1Provider;

  public AutoPlayUtils_Factory(
      Provider<Context> arg0Provider, Provider<SharedPreferencesUtils> arg1Provider) {
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
    assert arg1Provider != null;
    this.arg1Provider = arg1Provider;
  }

  @Override
  public AutoPlayUtils get() {
    return new AutoPlayUtils(arg0Provider.get(), arg1Provider.get());
  }

  /**
   * Returns a new factory per call, since each one holds its own pair of providers; the asserts in
   * the constructor run only with assertions enabled.
   */
  public static Factory<AutoPlayUtils> create(
      Provider<Context> arg0Provider, Provider<SharedPreferencesUtils> arg1Provider) {
    return new AutoPlayUtils_Factory(arg0Provider, arg1Provider);
  }
}
