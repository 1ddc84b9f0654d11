/*
 * Holds the view-holder types for the recipe-collections list, and its private constructor keeps
 * the outer class as a grouping only. The new-folder holder keeps no child views, while the folder
 * holder caches its card view once per inflated row.
 */
package com.fenbevex.android.foodnetwork.adapters.mystuff;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.FolderCollectionCardView;

/**
 * Generated class that contains all the holders.
 */
public class MyRecipeCollectionsAdapterHolders {

  private MyRecipeCollectionsAdapterHolders() {
    // can't instantiate this class
  }

  @SuppressLint("ResourceType")
  public static class NewFolderCollectionViewHolder extends RecyclerView.ViewHolder {

    public NewFolderCollectionViewHolder(View view) {
      super(view);
    }
  }

  @SuppressLint("ResourceType")
  public static class FolderCollectionViewHolder extends RecyclerView.ViewHolder {

    public FolderCollectionCardView card;

    public FolderCollectionViewHolder(View view) {
      super(view);
      // findViewById yields null if the layout lacks this id, and the cast fails if the view found
      // is of another type.
      card = (FolderCollectionCardView) view.findViewById(R.id.item_folder_collection_card);
    }
  }
}
