/*
 * Saves the activity's mTitle into a Bundle and restores it from one, chaining to the base
 * activity's saver so both sets of state share the same Bundle. The static Injector.Helper holds
 * this class's name prefix and the BUNDLERS map, and does the actual Bundle reads and writes.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.edit;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.activities.base.BaseContentActivity$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EditMyStuffActivity$$Icepick<T extends EditMyStuffActivity> extends BaseContentActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H =
      new Injector.Helper("com.fenbevex.android.foodnetwork.activities.mystuff.edit.EditMyStuffActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so mTitle keeps its current value and the base
    // restore is skipped as well.
    if (state == null) return;
    target.mTitle = H.getString(state, "mTitle");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mTitle", target.mTitle);
  }
}
