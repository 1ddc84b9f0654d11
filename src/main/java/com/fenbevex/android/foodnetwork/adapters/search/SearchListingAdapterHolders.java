/*
 * Caches the icon image and text views of a search listing row, found once per inflated row for
 * the binder to fill.
 */
package com.fenbevex.android.foodnetwork.adapters.search;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

public class SearchListingAdapterHolders {

  /**
   * The private constructor keeps this class from being instantiated outside itself; it only
   * groups holder types.
   */
  private SearchListingAdapterHolders() {
  }

  @SuppressLint("ResourceType")
  public static class ItemViewHolder extends RecyclerView.ViewHolder {

    public  ImageView  image;

    public  TextView  search;

    public ItemViewHolder(View view) {
      super(view);
      // A missing id gives a null field, which only fails later when the binder uses it.
      image = (ImageView) view.findViewById(R.id.search_listing_icon_image);
      search = (TextView) view.findViewById(R.id.search_listing_text);
    }
  }
}
