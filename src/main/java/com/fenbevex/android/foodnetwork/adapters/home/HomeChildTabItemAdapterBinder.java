/*
 * Binder contract for home tab rows: the inherited ad binds plus one bindViewHolder overload per
 * home holder class, with the delegator choosing the overload from the holder's runtime class.
 */
package com.fenbevex.android.foodnetwork.adapters.home;

import com.fenbevex.android.foodnetwork.adapters.AdAdapterBinder;

/**
 * this is generated, dont edit it
 */
public interface HomeChildTabItemAdapterBinder extends AdAdapterBinder{

    /**
     * position is the adapter position, passed through unchanged by the delegator.
     */
    void bindViewHolder(final HomeChildTabItemAdapterHolders.RecipeViewHolder holder, int position);

    void bindViewHolder(final HomeChildTabItemAdapterHolders.RecipeCollectionViewHolder holder, int position);

    void bindViewHolder(final HomeChildTabItemAdapterHolders.VideoCollectionViewHolder holder, int position);

    void bindViewHolder(final HomeChildTabItemAdapterHolders.VideoViewHolder holder, int position);

    void bindViewHolder(final HomeChildTabItemAdapterHolders.ShowViewHolder holder, int position);

}
