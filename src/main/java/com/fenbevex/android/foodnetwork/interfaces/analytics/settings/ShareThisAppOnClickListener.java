/*
 * Supplies a fixed Settings-page event for the Share This App link at link position 2, with an on
 * page interaction location and no extra keys.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.settings;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class ShareThisAppOnClickListener extends BaseAnalyticsOnClickListener {

  @Override public ActionData getActionData() {
    return new ActionData.Builder("Share This App").page("Settings").linkSection("Settings")
        .linkTitle("Share This App").linkPosition("2").linkModule("Settings").linkLocation("on page interaction").build();
  }
}
