/*
 * Reports a canceled search filter, under the cancelFilter key, each time the tags edit text
 * signals a tag selection.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.search;

import com.fenbevex.android.foodnetwork.views.CustomTagsEditText;

public abstract class FilterCanceledOnClickListener extends BaseFilterAnalyticsOnClickListener
    implements CustomTagsEditText.TagSelectionListener {

  @Override public void onTagSelected(String category) {
    // The category argument is ignored, and the payload comes from selectedFilters.
    onClick(null);
  }

  @Override public boolean isCancelAction() {
    return true;
  }

  @Override public boolean consumeMenuClick() {
    return false;
  }

  @Override public void onClick() {
  }
}
