/*
 * Groups the view holder types for ad rows; it cannot be instantiated.
 */
package com.fenbevex.android.foodnetwork.adapters;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.ContentAdView;

public class AdAdapterHolders {

  private AdAdapterHolders() {
    // Nothing to do here
  }

  @SuppressLint("ResourceType")
  public static class AdViewHolder extends RecyclerView.ViewHolder {

    public ContentAdView adView;
    public View divider;

    /**
     * Looks up the ad view and divider once per holder so binding does not repeat findViewById; a
     * field is null if the layout lacks that id.
     */
    public AdViewHolder(View view) {
      super(view);

      adView = (ContentAdView)view.findViewById(R.id.item_ad_content_adview);
      divider = view.findViewById(R.id.item_ad_divider);
    }
  }
}
