package com.fenbevex.android.foodnetwork.adapters.recipe;

/**
 * Generated java interface for binding all ViewHolders inside
 * {@link RecipeIngredientsAdapter}.
 */
public interface RecipeIngredientsAdapterBinder {

  /**
   * One overload per holder class; the delegator casts first to pick the matching one.
   */
  void bindViewHolder(
      RecipeIngredientsAdapterHolders.HeaderViewHolder vh,
      int position
  );

  void bindViewHolder(
      RecipeIngredientsAdapterHolders.IngredientViewHolder vh,
      int position
  );
}
