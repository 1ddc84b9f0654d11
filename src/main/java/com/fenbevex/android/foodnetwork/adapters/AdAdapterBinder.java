/*
 * Contract an adapter implements to fill one ad row at the given adapter position.
 */
package com.fenbevex.android.foodnetwork.adapters;

public interface AdAdapterBinder {
  void bindViewHolder(AdAdapterHolders.AdViewHolder holder, int position);
}
