/*
 * Writes the fragment's mPresentation into a Bundle on save and reads it back on restore through
 * the Icepick helper. It chains to the superclass injector so fields of parent classes go through
 * the same Bundle. restore returns at once for a null Bundle, leaving the field as it was, and
 * save and restore must use the same key string.
 */
package com.fenbevex.android.foodnetwork.fragments;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseContentAnalyticsFragment$$Icepick<T extends BaseContentAnalyticsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mPresentation = (ContentItem) H.getSerializable(state, "mPresentation");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mPresentation", target.mPresentation);
  }
}
