/*
 * Saves the landing fragment's config presentation into a Bundle through Java serialization and
 * restores it on recreation. This is why SearchLandingConfigPresentation must be Serializable.
 * Save writes the superclass fields before this one; restore reads this one before handing off to
 * the superclass.
 */
package com.fenbevex.android.foodnetwork.fragments.search.landing;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.landing.SearchLandingConfigPresentation;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchLandingFragment$$Icepick<T extends SearchLandingFragment> extends BaseContentAnalyticsFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.search.landing.SearchLandingFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state. Nothing is read, and the superclass restore is
    // skipped as well.
    if (state == null) return;
    // The cast assumes this key was written by save above with a SearchLandingConfigPresentation.
    target.mSearchConfigPresentation = (SearchLandingConfigPresentation) H.getSerializable(state, "mSearchConfigPresentation");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mSearchConfigPresentation", target.mSearchConfigPresentation);
  }

}
