/*
 * Dagger factory held as one shared instance returned by create. Each get() call builds a new
 * GigyaRequestManager with its no-argument constructor.
 */
package com.fenbevex.android.foodnetwork.gigya;

import dagger.internal.Factory;

public final class GigyaRequestManager_Factory implements Factory<GigyaRequestManager> {
  private static final GigyaRequestManager_Factory INSTANCE = new GigyaRequestManager_Factory();

  @Override
  public GigyaRequestManager get() {
    return new GigyaRequestManager();
  }

  public static Factory<GigyaRequestManager> create() {
    return INSTANCE;
  }
}
