/*
 * Copies the two saved fields of SearchResultsPresenter, the next page path and the loading flag,
 * into a Bundle and back through an Injector.Helper built from this class's qualified name. save
 * writes the base class's state first and restore reads it last, so both layers share one Bundle.
 */
package com.fenbevex.android.foodnetwork.fragments.search.results;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchResultsPresenter$$Icepick<T extends SearchResultsPresenter> extends BaseSearchPresenter$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.search.results.SearchResultsPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle returns before anything is read, so neither these fields nor the base class's
    // fields are changed.
    if (state == null) return;
    target.mNextPagePath = H.getString(state, "mNextPagePath");
    target.mIsLoading = H.getBoolean(state, "mIsLoading");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mNextPagePath", target.mNextPagePath);
    H.putBoolean(state, "mIsLoading", target.mIsLoading);
  }
}
