/*
 * Caches the show image and the on-TV-now image of a show row, found once per inflated row for the
 * binder to set.
 */
package com.fenbevex.android.foodnetwork.adapters.shows;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fenbevex.android.foodnetwork.R;

public class ShowsCollectionAdapterHolders {

  /**
   * The private constructor keeps this class from being instantiated outside itself; it only
   * groups holder types.
   */
  private ShowsCollectionAdapterHolders() {
  }

  @SuppressLint("ResourceType")
  public static class ItemViewHolder extends RecyclerView.ViewHolder {

    public  ImageView  showImage;

    public  ImageView  onTVNowImage;

    public ItemViewHolder(View view) {
      super(view);
      showImage = (ImageView) view.findViewById(R.id.item_show_image);
      // findViewById returns null for an id the layout lacks, deferring the failure until the
      // binder uses the field.
      onTVNowImage = (ImageView) view.findViewById(R.id.home_card_show_on_tv_now_image);
    }
  }
}
