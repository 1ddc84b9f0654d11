/*
 * Extends the ad delegator with a loading row for paginated lists. View type 157 inflates
 * item_page_loading into a LoadingViewHolder, which is bound through PaginatingAdapterBinder.
 * Every other view type and holder is passed to the ad delegator, which handles its ad row and
 * rejects the rest.
 */
package com.fenbevex.android.foodnetwork.adapters;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;

public class PaginatingAdapterAdapterDelegator extends AdAdapterAdapterDelegator
      implements SupportRecyclerAdapterDelegator {

  public PaginatingAdapterAdapterDelegator() {
    // Nothing to do here
  }

  /**
   * This check does not call super, but PaginatingAdapterBinder extends AdAdapterBinder, so
   * passing it also satisfies the cast made on the parent's bind path.
   */
  @Override
  public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
    if (!(adapter instanceof PaginatingAdapterBinder)) {
      throw new RuntimeException(
              "The adapter class PaginatingAdapter must implement the binder "
                      + "interface PaginatingAdapterBinder ");
    }
  }

  @Override
  public int getViewTypeCount() {
    // One more than the parent's count, so 2 here: the ad row plus the loading row.
    return super.getViewTypeCount() + 1;
  }

  @SuppressLint("ResourceType")
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter,
      ViewGroup parent, int viewType) {

    // The adapter must be a PaginatingAdapter for this cast to succeed, even when the parent ends
    // up handling the view type.
    PaginatingAdapter ad = (PaginatingAdapter) adapter;

    RecyclerView.ViewHolder vh;

    switch (viewType) {
      case 157:
        View view = ad.getInflater().inflate(R.layout.item_page_loading, parent, false);
        vh = new PaginatingAdapterHolders.LoadingViewHolder(view);
        return vh;
      default:
        vh = super.onCreateViewHolder(adapter, parent, viewType);
        return vh;
    }
  }

  @Override
  public void onBindViewHolder(SupportAnnotatedAdapter adapter, RecyclerView.ViewHolder vh, int position) {

    PaginatingAdapterBinder binder = (PaginatingAdapterBinder) adapter;

    if (vh instanceof PaginatingAdapterHolders.LoadingViewHolder) {
      binder.bindViewHolder((PaginatingAdapterHolders.LoadingViewHolder) vh, position);
    } else {
      super.onBindViewHolder(adapter, vh, position);
    }
  }
}
