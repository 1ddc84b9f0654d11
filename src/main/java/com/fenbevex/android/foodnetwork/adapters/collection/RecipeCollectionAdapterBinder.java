/*
 * Binder contract for the collection list: the inherited paginating binds plus one bind call per
 * collection card row.
 */
package com.fenbevex.android.foodnetwork.adapters.collection;

import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapterBinder;

/**
 * this is generated, dont edit it
 */
public interface RecipeCollectionAdapterBinder extends PaginatingAdapterBinder{

    void bindViewHolder(final RecipeCollectionAdapterHolders.ItemViewHolder holder, int position);

}
