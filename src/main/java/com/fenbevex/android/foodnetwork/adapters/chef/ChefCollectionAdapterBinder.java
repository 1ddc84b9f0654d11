package com.fenbevex.android.foodnetwork.adapters.chef;

/**
 * this is generated, dont edit it
 */
public interface ChefCollectionAdapterBinder{

    /**
     * The adapter implements this to fill an ItemViewHolder for the row at position.
     */
    void bindViewHolder(final ChefCollectionAdapterHolders.ItemViewHolder holder, int position);

}
