/*
 * Reports a keyboard search submission. Any editor action triggers the inherited click path, and
 * the event carries the subclass's keywords and, for manual searches, a manualSearch flag.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class SubmitSearchOnClickListener extends BaseAnalyticsOnClickListener
    implements TextView.OnEditorActionListener {

  @Override public ActionData getActionData() {
    ActionData.Builder builder = new ActionData.Builder("Manual Search with Keyboard")
        .page("Search").put("searchKeywords", searchKeywords());
    // When isManualSearch is false, the manualSearch key is left out rather than set to 0.
    if (isManualSearch()) {
      builder.put("manualSearch", 1);
    }
    return builder.build();
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    onClick(null);
    // Returning false leaves the action unconsumed, so the text view's default handling still
    // runs.
    return false;
  }

  public abstract String searchKeywords();
  public abstract boolean isManualSearch();

  @Override public boolean consumeMenuClick() {
    return false;
  }

  @Override public void onClick() {
  }
}
