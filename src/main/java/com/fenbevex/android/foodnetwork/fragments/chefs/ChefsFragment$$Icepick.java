/*
 * Saves and restores ChefsFragment's mConfigTabPresentation in a Bundle as a Serializable, and
 * chains to BaseContentAnalyticsFragment's saver for the inherited state. save writes the base
 * state first and then this field. restore reads this field first and then the base state, so each
 * level handles only the fields it declares.
 */
package com.fenbevex.android.foodnetwork.fragments.chefs;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment$$Icepick;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.chefs.ChefsTabPresentation;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChefsFragment$$Icepick<T extends ChefsFragment> extends BaseContentAnalyticsFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * Bundle keys are the field names combined with the prefix string passed in here, which keeps
   * them apart from keys written by other classes' savers.
   */
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.chefs.ChefsFragment$$Icepick.", BUNDLERS);
  @Override
  public void restore(T target, Bundle state) {
    // A null Bundle leaves every field at its current value, and the base restore is skipped as
    // well.
    if (state == null) return;
    target.mConfigTabPresentation = (ChefsTabPresentation) H.getSerializable(state, "mConfigTabPresentation");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mConfigTabPresentation", target.mConfigTabPresentation);
  }
}
