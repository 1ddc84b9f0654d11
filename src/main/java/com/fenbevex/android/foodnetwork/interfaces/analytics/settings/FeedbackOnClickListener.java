/*
 * Supplies a fixed Settings-page event for the Feedback link at link position 3, with an on page
 * interaction location. Nothing in it varies between calls.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.settings;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class FeedbackOnClickListener extends BaseAnalyticsOnClickListener {

  @Override public ActionData getActionData() {
    return new ActionData.Builder("Feedback").page("Settings").linkSection("Settings")
        .linkTitle("Feedback").linkPosition("3").linkModule("Settings").linkLocation("on page interaction").build();
  }
}
