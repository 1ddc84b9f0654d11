/*
 * Creates and binds rows for a ShowsCollectionAdapter list with one row kind. View type 0 inflates
 * item_show_page into an ItemViewHolder. onBindViewHolder casts the adapter to
 * ShowsCollectionAdapterBinder and passes it the holder and position.
 * checkBinderInterfaceImplemented throws a RuntimeException early when the adapter lacks that
 * interface, instead of letting the later unchecked cast fail.
 */
package com.fenbevex.android.foodnetwork.adapters.shows;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;

public class ShowsCollectionAdapterAdapterDelegator implements SupportRecyclerAdapterDelegator {
  /**
   * Check if given adapter does implement the binder interface
   */
  @Override public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
    if (!(adapter instanceof com.fenbevex.android.foodnetwork.adapters.shows.ShowsCollectionAdapterBinder)) {
      throw new RuntimeException("The adapter class ShowsCollectionAdapter must implement the binder interface ShowsCollectionAdapterBinder ");
    }
  }
  @Override public int getViewTypeCount() {
    // One row kind means onCreateViewHolder accepts only view type 0.
    return 1;
  }
  @Override @SuppressLint("ResourceType") public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter, ViewGroup parent, int viewType) {
    // The adapter must be a ShowsCollectionAdapter, since its inflater creates the row.
    ShowsCollectionAdapter ad = (ShowsCollectionAdapter)adapter;
    switch (viewType) {
      case 0:
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // provides the layout params.
        View view = ad.getInflater().inflate(R.layout.item_show_page, parent, false);
        ShowsCollectionAdapterHolders.ItemViewHolder vh = new ShowsCollectionAdapterHolders.ItemViewHolder(view);
        return vh;
      default:
        // Unknown types such as 3 throw rather than producing a null holder.
        throw new IllegalArgumentException("Unknown view type "+viewType);
    }
  }
  @Override public void onBindViewHolder(SupportAnnotatedAdapter adapter, RecyclerView.ViewHolder vh, int position) {
    // This cast is unchecked, so an adapter without the binder interface fails here.
    ShowsCollectionAdapterBinder binder = (ShowsCollectionAdapterBinder)adapter;
    if (vh instanceof ShowsCollectionAdapterHolders.ItemViewHolder) {
      binder.bindViewHolder((ShowsCollectionAdapterHolders.ItemViewHolder)vh, position);
    } else {
      // Only ItemViewHolder can be bound, so any other holder class aborts with an exception.
      throw new IllegalArgumentException("Binder method not found for unknown viewholder class "+vh.toString());
    }
  }
}
