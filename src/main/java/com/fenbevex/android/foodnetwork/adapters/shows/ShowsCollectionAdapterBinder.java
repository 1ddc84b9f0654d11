package com.fenbevex.android.foodnetwork.adapters.shows;

/**
 * The adapter implements this to fill each item_show_page row at position.
 */
public interface ShowsCollectionAdapterBinder {
  /**
   * This method is ViewHolder binder for holder with layout resource item_show_page
   */
  void bindViewHolder(ShowsCollectionAdapterHolders.ItemViewHolder holder, int position);
}
