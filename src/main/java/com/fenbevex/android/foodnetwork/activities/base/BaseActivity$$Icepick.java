/*
 * Icepick state helper that copies BaseActivity's status-bar color, current page and portrait-lock
 * flag into a Bundle on save and back into the activity on restore. Save writes the superclass
 * entries first, while restore writes these fields before delegating.
 */
package com.fenbevex.android.foodnetwork.activities.base;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity$$Icepick<T extends com.fenbevex.android.foodnetwork.activities.base.BaseActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.activities.base.BaseActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the fields keep their initializer values.
    if (state == null) {
      return;
    }
    target.mStatusBarColor = H.getInt(state, "mStatusBarColor");
    target.mCurrentPage = H.getInt(state, "mCurrentPage");
    target.mLockInPortrait = H.getBoolean(state, "mLockInPortrait");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mStatusBarColor", target.mStatusBarColor);
    H.putInt(state, "mCurrentPage", target.mCurrentPage);
    H.putBoolean(state, "mLockInPortrait", target.mLockInPortrait);
  }
}
