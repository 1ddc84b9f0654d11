/*
 * Holds the view holder for a collection card row, which keeps a reference to the card view found
 * in the inflated layout.
 */
package com.fenbevex.android.foodnetwork.adapters.collection;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.CollectionCardView;

/**
 * these are generated, dont edit it
 */
public class RecipeCollectionAdapterHolders {
    private RecipeCollectionAdapterHolders() {
        /* this is a util class */
    }


    @SuppressLint("ResourceType")
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public CollectionCardView card;

        public ItemViewHolder(View itemView) {
            super(itemView);


            // The field is null when the layout has no item_collection_card id, and the cast
            // throws if that view is not a CollectionCardView.
            this.card = (CollectionCardView) itemView.findViewById(R.id.item_collection_card);

        }

    }
}
