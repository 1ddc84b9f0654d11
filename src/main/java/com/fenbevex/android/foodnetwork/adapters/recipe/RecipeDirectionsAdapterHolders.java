/*
 * Defines the header, direction and footer holders for the recipe-directions list. Each one caches
 * a single TextView, found by its own id when the row is created, so binding can set text without
 * another lookup. The private constructor keeps the outer class as a grouping only.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

/**
 * Generated class that contains all the holders.
 */
public class RecipeDirectionsAdapterHolders {

  private RecipeDirectionsAdapterHolders() {
    // can't instantiate this class
  }

  @SuppressLint("ResourceType")
  public static class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView tv;

    public HeaderViewHolder(View view) {
      super(view);
      tv = (TextView) view.findViewById(R.id.item_recipe_detail_directions_header_tv);
    }
  }

  @SuppressLint("ResourceType")
  public static class DirectionsViewHolder extends RecyclerView.ViewHolder {

    public TextView tv;

    public DirectionsViewHolder(View view) {
      super(view);
      tv = (TextView) view.findViewById(R.id.item_recipe_detail_directions_tv);
    }
  }

  @SuppressLint("ResourceType")
  public static class FooterViewHolder extends RecyclerView.ViewHolder {

    public TextView tv;

    public FooterViewHolder(View view) {
      super(view);
      // findViewById returns null if the inflated layout has no view with this id, which leaves tv
      // null.
      tv = (TextView) view.findViewById(R.id.recipe_detail_directions_footer_tv);
    }
  }
}
