/*
 * Groups the loading-row view holder; it has no instances.
 */
package com.fenbevex.android.foodnetwork.adapters;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;

public class PaginatingAdapterHolders {

  private PaginatingAdapterHolders() {
    // Nothing to do here
  }

  @SuppressLint("ResourceType")
  public static class LoadingViewHolder extends RecyclerView.ViewHolder {

    public OrigamiLoaderView loader;

    /**
     * Resolves the loader view once when the holder is created, so binding can use the loader
     * field directly.
     */
    public LoadingViewHolder(View view) {
      super(view);

      loader = (OrigamiLoaderView)view.findViewById(R.id.item_page_loading_loader_view);
    }
  }
}
