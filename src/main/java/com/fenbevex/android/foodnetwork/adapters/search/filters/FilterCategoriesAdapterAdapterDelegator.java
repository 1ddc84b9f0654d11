/*
 * Creates and binds rows for a FilterCategoriesAdapter list with one row kind. View type 0
 * inflates the filter_category layout into an ItemViewHolder. Binding casts the adapter to
 * FilterCategoriesAdapterBinder and forwards the holder with its position.
 * checkBinderInterfaceImplemented rejects an adapter lacking that interface with a
 * RuntimeException before any unchecked cast can fail.
 */
package com.fenbevex.android.foodnetwork.adapters.search.filters;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;

public class FilterCategoriesAdapterAdapterDelegator implements SupportRecyclerAdapterDelegator {
  /**
   * Check if given adapter does implement the binder interface
   */
  @Override public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
    if (!(adapter instanceof com.fenbevex.android.foodnetwork.adapters.search.filters.FilterCategoriesAdapterBinder)) {
      throw new RuntimeException("The adapter class FilterCategoriesAdapter must implement the binder interface FilterCategoriesAdapterBinder ");
    }
  }
  @Override public int getViewTypeCount() {
    // Only one row kind exists, matching the single case 0 below.
    return 1;
  }
  @Override @SuppressLint("ResourceType") public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter, ViewGroup parent, int viewType) {
    // The cast requires a FilterCategoriesAdapter, whose inflater builds each row.
    FilterCategoriesAdapter ad = (FilterCategoriesAdapter)adapter;
    switch (viewType) {
      case 0:
        // Passing false for attachToRoot leaves attaching to the RecyclerView, while parent still
        // supplies the layout params.
        View view = ad.getInflater().inflate(R.layout.filter_category, parent, false);
        FilterCategoriesAdapterHolders.ItemViewHolder vh = new FilterCategoriesAdapterHolders.ItemViewHolder(view);
        return vh;
      default:
        // Any type other than 0, for example 1, throws instead of returning null.
        throw new IllegalArgumentException("Unknown view type "+viewType);
    }
  }
  @Override public void onBindViewHolder(SupportAnnotatedAdapter adapter, RecyclerView.ViewHolder vh, int position) {
    // The unchecked cast relies on the adapter implementing FilterCategoriesAdapterBinder.
    FilterCategoriesAdapterBinder binder = (FilterCategoriesAdapterBinder)adapter;
    if (vh instanceof FilterCategoriesAdapterHolders.ItemViewHolder) {
      binder.bindViewHolder((FilterCategoriesAdapterHolders.ItemViewHolder)vh, position);
    } else {
      // No binder method exists for other holder classes, so binding stops with an exception.
      throw new IllegalArgumentException("Binder method not found for unknown viewholder class "+vh.toString());
    }
  }
}
