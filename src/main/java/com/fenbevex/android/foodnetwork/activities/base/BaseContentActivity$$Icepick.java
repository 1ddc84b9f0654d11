/*
 * Saves and restores BaseContentActivity's two @State fields in a Bundle as Serializable values,
 * and chains to the BaseActivity helper so the state of the whole class hierarchy travels
 * together. Each key is the field's name, which helper H prefixes with this class's name.
 */
package com.fenbevex.android.foodnetwork.activities.base;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseContentActivity$$Icepick<T extends BaseContentActivity> extends BaseActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.activities.base.BaseContentActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so nothing is read and the superclass helper is skipped
    // too.
    if (state == null) return;
    target.mContentItemExtra = (ContentItem) H.getSerializable(state, "mContentItemExtra");
    target.mPresentation = (com.fenbevex.android.foodnetwork.models.dto.ContentItemModel) H.getSerializable(state, "mPresentation");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mContentItemExtra", target.mContentItemExtra);
    H.putSerializable(state, "mPresentation", target.mPresentation);
  }
}
