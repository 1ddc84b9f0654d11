/*
 * Declares one bind method per recipe-directions holder class, so the delegator can call the
 * matching overload after casting the holder. It also inherits the methods of AdAdapterBinder.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import com.fenbevex.android.foodnetwork.adapters.AdAdapterBinder;

/**
 * Generated java interface for binding all ViewHolders inside
 * {@link RecipeDirectionsAdapter}.
 */
public interface RecipeDirectionsAdapterBinder extends AdAdapterBinder {

  void bindViewHolder(
      RecipeDirectionsAdapterHolders.HeaderViewHolder vh,
      int position
  );

  void bindViewHolder(
      RecipeDirectionsAdapterHolders.DirectionsViewHolder vh,
      int position
  );

  void bindViewHolder(
      RecipeDirectionsAdapterHolders.FooterViewHolder vh,
      int position
  );
}
