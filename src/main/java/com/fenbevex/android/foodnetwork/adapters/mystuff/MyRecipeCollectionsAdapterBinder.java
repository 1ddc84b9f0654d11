package com.fenbevex.android.foodnetwork.adapters.mystuff;

/**
 * Generated java interface for binding all ViewHolders inside
 * {@link MyRecipeCollectionsAdapter}.
 */
public interface MyRecipeCollectionsAdapterBinder {

  /**
   * One overload per holder class; the delegator casts first, so the matching overload is chosen.
   */
  void bindViewHolder(
      MyRecipeCollectionsAdapterHolders.NewFolderCollectionViewHolder vh,
      int position
  );

  void bindViewHolder(
      MyRecipeCollectionsAdapterHolders.FolderCollectionViewHolder vh,
      int position
  );

}
