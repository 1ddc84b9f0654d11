package com.fenbevex.android.foodnetwork.adapters.search.filters;

/**
 * The adapter implements this to fill each filter_category row at position.
 */
public interface FilterCategoriesAdapterBinder {
  /**
   * This method is ViewHolder binder for holder with layout resource filter_category
   */
  void bindViewHolder(FilterCategoriesAdapterHolders.ItemViewHolder holder, int position);
}
