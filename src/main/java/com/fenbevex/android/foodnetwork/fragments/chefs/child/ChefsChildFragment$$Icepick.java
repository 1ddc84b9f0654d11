/*
 * Saves and restores ChefsChildFragment's mChefName as a String and its mSortPresentation as a
 * Serializable, chaining to BaseContentAnalyticsFragment's saver for inherited state. On save the
 * base state goes in first, then the two fields. On restore the two fields are read first, then
 * the base state. Keys are the field names combined with the helper's prefix.
 */
package com.fenbevex.android.foodnetwork.fragments.chefs.child;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick;
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentationModel;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChefsChildFragment$$Icepick<T extends ChefsChildFragment> extends BaseContentAnalyticsFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.chefs.child.ChefsChildFragment$$Icepick.", BUNDLERS);
  @Override
  public void restore(T target, Bundle state) {
    // A null Bundle returns at once, leaving mChefName and mSortPresentation at their current
    // values and skipping the base restore.
    if (state == null) return;
    target.mChefName = H.getString(state, "mChefName");
    // The cast expects the Serializable stored under this key to be a SortPresentationModel, which
    // is what save writes from the same field.
    target.mSortPresentation = (SortPresentationModel) H.getSerializable(state, "mSortPresentation");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mChefName", target.mChefName);
    H.putSerializable(state, "mSortPresentation", target.mSortPresentation);
  }
}
