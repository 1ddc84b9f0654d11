/*
 * Connects an AdAdapter to the annotated-adapter library. It confirms the adapter implements
 * AdAdapterBinder, inflates item_ad rows for view type 999, and forwards binding of the resulting
 * AdViewHolder to the adapter's bindViewHolder. Any other view type or holder class raises
 * IllegalArgumentException, so a subclass handles its own types first and calls up here for the
 * rest.
 */
package com.fenbevex.android.foodnetwork.adapters;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;

public class AdAdapterAdapterDelegator implements SupportRecyclerAdapterDelegator {

  public AdAdapterAdapterDelegator() {
    // Nothing to do here
  }

  @Override
  public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
    // Fails with a RuntimeException when the binder interface is missing, because onBindViewHolder
    // later casts the adapter to AdAdapterBinder without checking.
    if (!(adapter instanceof AdAdapterBinder)) {
      throw new RuntimeException(
            "The adapter class AdAdapter must implement the binder interface AdAdapterBinder ");
    }
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @SuppressLint("ResourceType")
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter, ViewGroup parent,
      int viewType) {

    // The cast requires an AdAdapter, whose getInflater supplies the inflater; passing
    // attachToRoot false leaves RecyclerView to add the row view itself.
    AdAdapter ad = (AdAdapter) adapter;

    switch (viewType) {
      case 999:
        View view = ad.getInflater().inflate(R.layout.item_ad, parent, false);
        AdAdapterHolders.AdViewHolder vh = new AdAdapterHolders.AdViewHolder(view);
        return vh;

      default:
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }
  }

  @Override
  public void onBindViewHolder(SupportAnnotatedAdapter adapter, RecyclerView.ViewHolder vh, int position) {

    AdAdapterBinder binder = (AdAdapterBinder) adapter;

    if (vh instanceof AdAdapterHolders.AdViewHolder) {
      binder.bindViewHolder((AdAdapterHolders.AdViewHolder) vh, position);
    } else {
      throw new IllegalArgumentException("Binder method not found for unknown viewholder class "
              + vh.toString());
    }
  }
}
