/*
 * Adds a bind method for loading rows to the ad binder contract, overloaded on the holder type.
 */
package com.fenbevex.android.foodnetwork.adapters;

public interface PaginatingAdapterBinder extends AdAdapterBinder {

  void bindViewHolder(PaginatingAdapterHolders.LoadingViewHolder holder, int position);
}
