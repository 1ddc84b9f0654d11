/*
 * Saves and restores the fragment's suggestion config in a Bundle as a Serializable, on top of the
 * base analytics fragment's own state handling. save writes the base state first, while restore
 * reads this field before it hands off to the base class. A null Bundle leaves every field
 * unchanged.
 */
package com.fenbevex.android.foodnetwork.fragments.search.suggestions;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions.SearchSuggestionsConfigPresentation;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchSuggestionsFragment$$Icepick<T extends SearchSuggestionsFragment> extends BaseContentAnalyticsFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.search.suggestions.SearchSuggestionsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    // The cast expects the value written by save below; a null value passes through the cast
    // without error, and onFragmentCreated would then fail when it uses it.
    target.mSearchSuggestionConfigPresentation = (SearchSuggestionsConfigPresentation) H.getSerializable(state, "mSearchSuggestionConfigPresentation");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mSearchSuggestionConfigPresentation", target.mSearchSuggestionConfigPresentation);
  }
}
