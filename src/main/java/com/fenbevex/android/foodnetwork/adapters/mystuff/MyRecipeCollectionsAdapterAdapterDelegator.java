/*
 * Creates and binds the two row types of the recipe-collections list for
 * MyRecipeCollectionsAdapter. View type 0 becomes a new-folder card and 1 a folder card, each
 * inflated from its own layout and wrapped in its holder class. Binding chooses the matching
 * overload of the adapter's bindViewHolder from the holder's class. The adapter must therefore
 * implement MyRecipeCollectionsAdapterBinder.
 */
package com.fenbevex.android.foodnetwork.adapters.mystuff;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;

/**
 * Generated class that encapsulate boiler plate code necessary for
 * {@link MyRecipeCollectionsAdapter}.
 */
public class MyRecipeCollectionsAdapterAdapterDelegator
        implements SupportRecyclerAdapterDelegator {

  @Override
  public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
    if (!(adapter instanceof MyRecipeCollectionsAdapterBinder)) {
      throw new RuntimeException("The adapter class MyRecipeCollectionsAdapter must implement the "
          + "binder interface MyRecipeCollectionsAdapterBinder ");
    }
  }

  @Override
  public int getViewTypeCount() {
    // Equals the two view types, 0 and 1, that onCreateViewHolder accepts.
    return 2;
  }

  @SuppressLint("ResourceType")
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter,
                                                    ViewGroup parent, int viewType) {
    // The cast to the concrete adapter is needed to reach its inflater; any other adapter class
    // fails here with ClassCastException.
    MyRecipeCollectionsAdapter ad = (MyRecipeCollectionsAdapter) adapter;
    if (viewType == 0) {
      // Passing false lets the layout take its parameters from parent without attaching it,
      // because RecyclerView adds the row itself.
      View view = ad.getInflater().inflate(R.layout.item_new_folder_collection_card, parent, false);
      return new MyRecipeCollectionsAdapterHolders.NewFolderCollectionViewHolder(view);
    } else if (viewType == 1) {
      View view = ad.getInflater().inflate(R.layout.item_folder_collection_card, parent, false);
      return new MyRecipeCollectionsAdapterHolders.FolderCollectionViewHolder(view);
    } else {
      // Any view type other than 0 or 1, for example 2, ends here.
      throw new IllegalArgumentException("Unknown view type " + viewType);
    }
  }

  @Override
  public void onBindViewHolder(SupportAnnotatedAdapter adapter,
                               RecyclerView.ViewHolder vh, int pos) {
    // An adapter without the binder interface would throw ClassCastException here;
    // checkBinderInterfaceImplemented reports that case with a named message.
    MyRecipeCollectionsAdapterBinder ad = (MyRecipeCollectionsAdapterBinder) adapter;
    if (vh instanceof MyRecipeCollectionsAdapterHolders.NewFolderCollectionViewHolder) {
      ad.bindViewHolder((MyRecipeCollectionsAdapterHolders.NewFolderCollectionViewHolder) vh, pos);
    } else if (vh instanceof MyRecipeCollectionsAdapterHolders.FolderCollectionViewHolder) {
      ad.bindViewHolder((MyRecipeCollectionsAdapterHolders.FolderCollectionViewHolder) vh, pos);
    } else {
      throw new IllegalArgumentException("Binder method not found for unknown viewholder class " +
          vh.toString());
    }
  }
}
