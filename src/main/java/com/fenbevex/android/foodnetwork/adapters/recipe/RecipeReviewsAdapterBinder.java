package com.fenbevex.android.foodnetwork.adapters.recipe;

/**
 * The adapter implements this to fill each item_recipe_review row at position.
 */
public interface RecipeReviewsAdapterBinder {
  /**
   * This method is ViewHolder binder for holder with layout resource item_recipe_review
   */
  void bindViewHolder(RecipeReviewsAdapterHolders.ItemViewHolder holder, int position);
}
