/*
 * Copies the fragment's tab presentation to and from an Android Bundle as a Serializable under the
 * key "mMyStuffTabPresentation". It chains to the parent helper so the base-class fields travel in
 * the same bundle.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation;

import icepick.Bundler;
import icepick.Injector;

public class MyStuffFragment$$Icepick<T extends MyStuffFragment> extends com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick<T> {
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new java.util.HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.mystuff.MyStuffFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so this field and the parent's fields keep their
    // current values.
    if (state == null) {
      return;
    }
    target.mMyStuffTabPresentation = (com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation) H.getSerializable(state, "mMyStuffTabPresentation");
    super.restore(target, state);

  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mMyStuffTabPresentation", target.mMyStuffTabPresentation);
  }
}
