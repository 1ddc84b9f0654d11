/*
 * Supplies a fixed Settings-page event for Log Out at link position 6 with a Nav Drawer location.
 * Among these settings listeners it is the only one that also sets logOut to 1.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.settings;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class LogOutOnClickListener extends BaseAnalyticsOnClickListener {

  @Override public ActionData getActionData() {
    return new ActionData.Builder("Log Out").page("Settings").linkSection("Settings").linkTitle("Log Out")
        .linkPosition("6").linkModule("Settings").linkLocation("Nav Drawer").put("logOut", 1).build();
  }
}
