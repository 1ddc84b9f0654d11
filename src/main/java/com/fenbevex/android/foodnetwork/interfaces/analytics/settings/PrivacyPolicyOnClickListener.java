/*
 * Builds the Settings-page event for the Privacy Policy link at position 5. The location is taken
 * from the subclass's getPolicyLabel each time the data is built.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.settings;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class PrivacyPolicyOnClickListener extends BaseAnalyticsOnClickListener {

  @Override public ActionData getActionData() {
    return new ActionData.Builder("Privacy Policy").page("Settings").linkSection("Settings")
        .linkTitle("Privacy Policy").linkPosition("5").linkModule("Settings").linkLocation(getPolicyLabel()).build();
  }

  /**
   * Whatever string this returns, including null, is passed unchanged to linkLocation.
   */
  public abstract String getPolicyLabel();
}
