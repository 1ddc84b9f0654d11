/*
 * Reports an applied search filter, under the searchFilters key of the shared filter event,
 * whenever the filter categories adapter signals a selection.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.search;

import com.fenbevex.android.foodnetwork.adapters.search.filters.FilterCategoriesAdapter;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation;

public abstract class FilterAppliedOnClickListener extends BaseFilterAnalyticsOnClickListener
    implements FilterCategoriesAdapter.OnFiltersSelectionListener {

  @Override public void onFiltersSelected(String categoryName, FilterPresentation optionSelected) {
    // Both arguments are ignored. The logged filters come from selectedFilters, not from this one
    // option.
    super.onClick(null);
  }

  @Override public boolean isCancelAction() {
    return false;
  }

  @Override public boolean consumeMenuClick() {
    return false;
  }

  @Override public void onClick() {
  }
}
