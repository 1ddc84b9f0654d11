/*
 * Builds the Settings-page event for the Terms of Use link at position 4. Unlike the fixed
 * settings events, its location comes from getTermsLabel.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.settings;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class TermsOfUseOnClickListener extends BaseAnalyticsOnClickListener {

  @Override public ActionData getActionData() {
    return new ActionData.Builder("Terms of Use").page("Settings").linkSection("Settings")
        .linkTitle("Terms of Use").linkPosition("4").linkModule("Settings").linkLocation(getTermsLabel()).build();
  }

  /**
   * Called again on every getActionData call, so the label can change between events.
   */
  public abstract String getTermsLabel();
}
