package com.fenbevex.android.foodnetwork.adapters.search;

/**
 * The adapter implements this to fill each item_listing_search row at position.
 */
public interface SearchListingAdapterBinder {
  /**
   * This method is ViewHolder binder for holder with layout resource item_listing_search
   */
  void bindViewHolder(SearchListingAdapterHolders.ItemViewHolder holder, int position);
}
