/*
 * Saves the presenter's mNoteId into a Bundle under the key "mNoteId" and reads it back, so the
 * note id survives recreation. restore returns at once on a null Bundle, leaving the field
 * unchanged. save writes the base class's state first, while restore reads it last.
 */
package com.fenbevex.android.foodnetwork.activities.note;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

// Generated code from Icepick. Do not modify!
public class MyNotePresenter$$Icepick<T extends MyNotePresenter> extends com.fenbevex.android.foodnetwork.fragments.ContentPresenter$$Icepick<T> {
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new java.util.HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.activities.note.MyNotePresenter$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mNoteId = H.getString(state, "mNoteId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mNoteId", target.mNoteId);
  }

}
