/*
 * Creates and binds the two row types of the recipe-ingredients list for RecipeIngredientsAdapter.
 * View type 0 becomes a header holder and 1 an ingredient holder, each inflated from its own
 * layout. Binding dispatches on the holder's class to the matching overload of
 * RecipeIngredientsAdapterBinder. Any other type or holder class throws IllegalArgumentException.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;

/**
 * Generated class that encapsulate boiler plate code necessary for
 * {@link RecipeIngredientsAdapter}.
 */
public class RecipeIngredientsAdapterAdapterDelegator
    implements SupportRecyclerAdapterDelegator {

  @Override
  public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
    if (!(adapter instanceof RecipeIngredientsAdapterBinder)) {
      throw new RuntimeException("The adapter class RecipeIngredientsAdapter must implement the "
          + "binder interface RecipeIngredientsAdapterBinder ");
    }
  }

  @Override
  public int getViewTypeCount() {
    // Equals the number of branches that onCreateViewHolder handles.
    return 2;
  }

  @SuppressLint("ResourceType")
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter,
      ViewGroup parent, int viewType) {
    // The cast to the concrete adapter reaches getInflater; any other adapter class throws
    // ClassCastException.
    RecipeIngredientsAdapter ad = (RecipeIngredientsAdapter) adapter;
    if (viewType == 0) {
      // false uses parent only for layout parameters and leaves attaching the row to RecyclerView.
      View view = ad.getInflater().inflate(R.layout.item_recipe_detail_ingredient_header, parent, false);
      return new RecipeIngredientsAdapterHolders.HeaderViewHolder(view);
    } else if (viewType == 1) {
      View view = ad.getInflater().inflate(R.layout.item_recipe_detail_ingredient, parent, false);
      return new RecipeIngredientsAdapterHolders.IngredientViewHolder(view);
    } else {
      // For example, view type 2 reaches this throw, because only 0 and 1 are mapped.
      throw new IllegalArgumentException("Unknown view type " + viewType);
    }
  }

  @Override
  public void onBindViewHolder(SupportAnnotatedAdapter adapter,
      RecyclerView.ViewHolder vh, int pos) {
    // This cast fails for an adapter without the binder interface, a case that
    // checkBinderInterfaceImplemented reports with a named message.
    RecipeIngredientsAdapterBinder ad = (RecipeIngredientsAdapterBinder) adapter;
    if (vh instanceof RecipeIngredientsAdapterHolders.HeaderViewHolder) {
      ad.bindViewHolder((RecipeIngredientsAdapterHolders.HeaderViewHolder) vh, pos);
    } else if (vh instanceof RecipeIngredientsAdapterHolders.IngredientViewHolder) {
      ad.bindViewHolder((RecipeIngredientsAdapterHolders.IngredientViewHolder) vh, pos);
    } else {
      throw new IllegalArgumentException("Binder method not found for unknown viewholder class " + vh.toString());
    }
  }
}
