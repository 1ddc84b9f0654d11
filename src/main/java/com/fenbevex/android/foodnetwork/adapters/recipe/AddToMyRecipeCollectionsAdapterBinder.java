package com.fenbevex.android.foodnetwork.adapters.recipe;

/**
 * Generated java interface for binding all ViewHolders inside
 * {@link AddToMyRecipeCollectionsAdapter}.
 */
public interface AddToMyRecipeCollectionsAdapterBinder {

  /**
   * Called with each row's adapter position, unchanged by the delegator.
   */
  void bindViewHolder(
          AddToMyRecipeCollectionsAdapterHolders.CollectionViewHolder vh,
          int position
  );
}
