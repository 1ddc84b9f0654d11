/*
 * Creates and binds rows for a SearchListingAdapter list with one row kind. View type 0 inflates
 * item_listing_search into an ItemViewHolder. Binding casts the adapter to
 * SearchListingAdapterBinder and passes it the holder and position.
 * checkBinderInterfaceImplemented throws a RuntimeException early if the adapter does not
 * implement that interface.
 */
package com.fenbevex.android.foodnetwork.adapters.search;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;

public class SearchListingAdapterAdapterDelegator implements SupportRecyclerAdapterDelegator {
  /**
   * Check if given adapter does implement the binder interface
   */
  @Override public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
    if (!(adapter instanceof com.fenbevex.android.foodnetwork.adapters.search.SearchListingAdapterBinder)) {
      throw new RuntimeException("The adapter class SearchListingAdapter must implement the binder interface SearchListingAdapterBinder ");
    }
  }
  @Override public int getViewTypeCount() {
    // A single row kind means view type 0 is the only one accepted when creating holders.
    return 1;
  }
  @Override @SuppressLint("ResourceType") public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter, ViewGroup parent, int viewType) {
    // The adapter must be a SearchListingAdapter, since its inflater is used for the row layout.
    SearchListingAdapter ad = (SearchListingAdapter)adapter;
    switch (viewType) {
      case 0:
        // Not attaching to parent lets the RecyclerView add the row later, while parent still
        // drives the layout params.
        View view = ad.getInflater().inflate(R.layout.item_listing_search, parent, false);
        SearchListingAdapterHolders.ItemViewHolder vh = new SearchListingAdapterHolders.ItemViewHolder(view);
        return vh;
      default:
        // An unexpected type, for example 2, fails loudly here rather than yielding no holder.
        throw new IllegalArgumentException("Unknown view type "+viewType);
    }
  }
  @Override public void onBindViewHolder(SupportAnnotatedAdapter adapter, RecyclerView.ViewHolder vh, int position) {
    // This cast is unchecked; an adapter without the binder interface fails here with a
    // ClassCastException.
    SearchListingAdapterBinder binder = (SearchListingAdapterBinder)adapter;
    if (vh instanceof SearchListingAdapterHolders.ItemViewHolder) {
      binder.bindViewHolder((SearchListingAdapterHolders.ItemViewHolder)vh, position);
    } else {
      // Only ItemViewHolder has a binder method, so any other holder class ends binding with an
      // exception.
      throw new IllegalArgumentException("Binder method not found for unknown viewholder class "+vh.toString());
    }
  }
}
