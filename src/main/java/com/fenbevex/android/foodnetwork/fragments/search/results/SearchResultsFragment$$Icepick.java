/*
 * Saves and restores SearchResultsFragment's three state fields in a Bundle, chaining to the base
 * helper so inherited state is handled too. save writes the base state first, then the config
 * presentation, filter list and restoration flag; restore reads the same three keys before the
 * base state.
 */
package com.fenbevex.android.foodnetwork.fragments.search.results;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions.SearchResultsConfigPresentation;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchResultsFragment$$Icepick<T extends SearchResultsFragment> extends BaseContentAnalyticsFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper is given this class-name prefix and the empty BUNDLERS map; save and restore must
   * use the same key strings.
   */
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.search.results.SearchResultsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state, returns at once and leaves both these fields and the inherited ones
    // untouched.
    if (state == null) return;
    target.mSearchResultsConfigPresentation = (SearchResultsConfigPresentation) H.getSerializable(state, "mSearchResultsConfigPresentation");
    target.mAllFilters = H.getParcelableArrayList(state, "mAllFilters");
    target.mRequiresStateRestoration = H.getBoolean(state, "mRequiresStateRestoration");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mSearchResultsConfigPresentation", target.mSearchResultsConfigPresentation);
    H.putParcelableArrayList(state, "mAllFilters", target.mAllFilters);
    H.putBoolean(state, "mRequiresStateRestoration", target.mRequiresStateRestoration);
  }
}
