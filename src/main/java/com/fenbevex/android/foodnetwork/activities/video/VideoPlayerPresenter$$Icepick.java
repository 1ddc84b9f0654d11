/*
 * Saves and restores the presenter's mLoaded flag through an Android Bundle, layered on
 * ContentPresenter's own state handling. The helper is built with this class's qualified name as
 * its base key and the empty BUNDLERS map.
 */
package com.fenbevex.android.foodnetwork.activities.video;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

//CHECKSTYLE:OFF
public class VideoPlayerPresenter$$Icepick<T extends VideoPlayerPresenter> extends ContentPresenter$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("com.fenbevex.android.foodnetwork.activities.video.VideoPlayerPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so restore leaves every field untouched, the
    // parent's included.
    if (state == null) return;
    target.mLoaded = helper.getBoolean(state, "mLoaded");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putBoolean(state, "mLoaded", target.mLoaded);
  }

}
//CHECKSTYLE:ON
