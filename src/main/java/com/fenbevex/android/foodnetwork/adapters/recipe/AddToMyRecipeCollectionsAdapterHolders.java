/*
 * Defines the one row holder for the add-to-collections list; the private constructor keeps the
 * outer class as a grouping of holders only.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.MarginCheckBox;

/**
 * Generated class that contains all the holders.
 */
public class AddToMyRecipeCollectionsAdapterHolders {

  private AddToMyRecipeCollectionsAdapterHolders() {
    // can't instantiate this class
  }

  @SuppressLint("ResourceType")
  public static class CollectionViewHolder extends RecyclerView.ViewHolder {

    public MarginCheckBox checkBox;

    public CollectionViewHolder(View view) {
      super(view);
      // Looked up once per inflated row; yields null if the layout lacks this id.
      checkBox = (MarginCheckBox) view.findViewById(R.id.item_my_collection_check_box);
    }
  }
}
