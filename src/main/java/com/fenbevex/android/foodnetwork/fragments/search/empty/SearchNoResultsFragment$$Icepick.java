/*
 * Saves the fragment's query string into a Bundle and restores it on recreation. Restore returns
 * early on a null Bundle, which also skips the superclass restore. Save writes the superclass
 * fields first and then mQuery.
 */
package com.fenbevex.android.foodnetwork.fragments.search.empty;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchNoResultsFragment$$Icepick<T extends SearchNoResultsFragment> extends BaseContentAnalyticsFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper receives this class's qualified name, ending in a dot, as its key prefix. BUNDLERS
   * gets no entries here.
   */
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.search.empty.SearchNoResultsFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mQuery = H.getString(state, "mQuery");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mQuery", target.mQuery);
  }

}
