/*
 * Copies ShowsFragment's mConfigTabPresentation into and out of a Bundle as a Serializable under
 * the key "mConfigTabPresentation", and chains to the base fragment's handler for inherited state.
 */
package com.fenbevex.android.foodnetwork.fragments.shows;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

public class ShowsFragment$$Icepick<T extends com.fenbevex.android.foodnetwork.fragments.shows.ShowsFragment> extends com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick<T> {
  private static final java.util.Map<java.lang.String, Bundler<?>> BUNDLERS = new java.util.HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.shows.ShowsFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the field keeps its current value and the
    // base restore is skipped as well.
    if (state == null) {
      return;
    }
    target.mConfigTabPresentation = (com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ShowsTabPresentation) HELPER.getSerializable(state, "mConfigTabPresentation");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putSerializable(state, "mConfigTabPresentation", target.mConfigTabPresentation);
  }

}
