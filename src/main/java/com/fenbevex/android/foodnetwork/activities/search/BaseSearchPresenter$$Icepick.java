/*
 * Saves and restores a search presenter's query string and filter list in an Android `Bundle`,
 * stacked on the parent class's saver. `restore` reads both fields and then lets the parent
 * restore its own. `save` lets the parent write first and then adds both fields. The helper `H`
 * shares the `BUNDLERS` map.
 */
package com.fenbevex.android.foodnetwork.activities.search;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseSearchPresenter$$Icepick<T extends BaseSearchPresenter> extends ContentPresenter$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the target keeps its current query and filters and
    // the parent restore is skipped too.
    if (state == null) {
      return;
    }
    target.mQuery = H.getString(state, "mQuery");
    // The filters go in as a `Serializable` and come back as a raw `ArrayList`, so element types
    // are not checked here.
    target.mFilters = (ArrayList) H.getSerializable(state, "mFilters");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mQuery", target.mQuery);
    H.putSerializable(state, "mFilters", target.mFilters);
  }
}
