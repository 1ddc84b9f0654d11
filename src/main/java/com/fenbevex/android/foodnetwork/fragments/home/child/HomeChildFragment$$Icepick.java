/*
 * Saves and restores three @State fields of HomeChildFragment in a Bundle, built on the base
 * class's helper so the base fields travel in the same Bundle. Each key is the field name with the
 * helper's prefix in front.
 */
package com.fenbevex.android.foodnetwork.fragments.home.child;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HomeChildFragment$$Icepick<T extends com.fenbevex.android.foodnetwork.fragments.home.child.HomeChildFragment> extends com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.home.child.HomeChildFragment$$Icepick.", BUNDLERS);

  /**
   * A null Bundle means nothing was saved, so the fields keep their defaults. Otherwise this
   * class's fields are read before the base's, while save writes the base's first.
   */
  @Override public void restore(T target, Bundle ß) {
    if (ß == null) return;
    target.mTabName = H.getString(ß, "mTabName");
    target.mItemPresentation = (com.fenbevex.android.foodnetwork.models.dto.collection.item.home.HomeCollectionItemPresentation) H.getSerializable(ß, "mItemPresentation");
    target.mSaveUnsaveItemPosition = H.getInt(ß, "mSaveUnsaveItemPosition");
    super.restore(target, ß);
  }

  @Override public void save(T target, Bundle ß) {
    super.save(target, ß);
    H.putString(ß, "mTabName", target.mTabName);
    H.putSerializable(ß, "mItemPresentation", target.mItemPresentation);
    H.putInt(ß, "mSaveUnsaveItemPosition", target.mSaveUnsaveItemPosition);
  }
}
