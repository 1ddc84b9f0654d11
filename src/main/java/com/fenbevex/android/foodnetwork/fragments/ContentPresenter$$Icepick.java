/*
 * Saves ContentPresenter's mPath as a String in the Bundle and restores it, chaining to the
 * superclass injector after restoring and before saving. A null Bundle on restore leaves mPath
 * untouched.
 */
package com.fenbevex.android.foodnetwork.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ContentPresenter$$Icepick<T extends ContentPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.ContentPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mPath = H.getString(state, "mPath");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mPath", target.mPath);
  }
}
