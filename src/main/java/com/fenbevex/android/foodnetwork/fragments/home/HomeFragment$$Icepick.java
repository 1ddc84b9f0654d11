/*
 * Saves and restores HomeFragment's tab configuration (as a Serializable), its default category id
 * (as a String) and its current tab position (as an int), chaining to
 * BaseContentAnalyticsFragment's saver. save writes the base state first, then the three fields.
 * restore reads the three fields first, then the base state.
 */
package com.fenbevex.android.foodnetwork.fragments.home;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.HomeTabPresentation;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment$$Icepick<T extends HomeFragment> extends BaseContentAnalyticsFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.home.HomeFragment$$Icepick.", BUNDLERS);
  @Override
  public void restore(T target, Bundle state) {
    // A null Bundle returns at once. mCurrentTabPosition then keeps its initializer of 0 and the
    // other two fields stay as they were.
    if (state == null) return;
    target.mConfigTabPresentation = (HomeTabPresentation) H.getSerializable(state, "mConfigTabPresentation");
    target.mDefaultCategoryId = H.getString(state, "mDefaultCategoryId");
    // The position restored here is what selectInitialTab passes to the activity when the activity
    // has no tab selected yet.
    target.mCurrentTabPosition = H.getInt(state, "mCurrentTabPosition");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mConfigTabPresentation", target.mConfigTabPresentation);
    H.putString(state, "mDefaultCategoryId", target.mDefaultCategoryId);
    H.putInt(state, "mCurrentTabPosition", target.mCurrentTabPosition);
  }
}
