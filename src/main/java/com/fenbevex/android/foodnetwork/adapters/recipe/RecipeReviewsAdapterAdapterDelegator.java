/*
 * Creates and binds rows for a RecipeReviewsAdapter list that has a single row kind.
 * onCreateViewHolder handles view type 0 by inflating item_recipe_review into an ItemViewHolder.
 * onBindViewHolder casts the adapter to RecipeReviewsAdapterBinder and hands it the holder and
 * position. checkBinderInterfaceImplemented fails early with a RuntimeException when the adapter
 * lacks that interface. onBindViewHolder casts without checking, so otherwise a missing interface
 * would show up there as a ClassCastException.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;

public class RecipeReviewsAdapterAdapterDelegator implements SupportRecyclerAdapterDelegator {
  /**
   * Check if given adapter does implement the binder interface
   */
  @Override public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
    if (!(adapter instanceof com.fenbevex.android.foodnetwork.adapters.recipe.RecipeReviewsAdapterBinder)) {
      throw new RuntimeException("The adapter class RecipeReviewsAdapter must implement the binder interface RecipeReviewsAdapterBinder ");
    }
  }
  @Override public int getViewTypeCount() {
    // There is only one row kind, so 0 is the only view type onCreateViewHolder accepts.
    return 1;
  }
  @Override @SuppressLint("ResourceType") public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter, ViewGroup parent, int viewType) {
    // The cast assumes the delegator is paired with a RecipeReviewsAdapter; getInflater is needed
    // from it below.
    RecipeReviewsAdapter ad = (RecipeReviewsAdapter)adapter;
    switch (viewType) {
      case 0:
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = ad.getInflater().inflate(R.layout.item_recipe_review, parent, false);
        RecipeReviewsAdapterHolders.ItemViewHolder vh = new RecipeReviewsAdapterHolders.ItemViewHolder(view);
        return vh;
      default:
        // Any other type, for example 1, throws instead of returning a null holder.
        throw new IllegalArgumentException("Unknown view type "+viewType);
    }
  }
  @Override public void onBindViewHolder(SupportAnnotatedAdapter adapter, RecyclerView.ViewHolder vh, int position) {
    RecipeReviewsAdapterBinder binder = (RecipeReviewsAdapterBinder)adapter;
    if (vh instanceof RecipeReviewsAdapterHolders.ItemViewHolder) {
      binder.bindViewHolder((RecipeReviewsAdapterHolders.ItemViewHolder)vh, position);
    } else {
      // A holder of any other class has no binder method, so binding aborts.
      throw new IllegalArgumentException("Binder method not found for unknown viewholder class "+vh.toString());
    }
  }
}
