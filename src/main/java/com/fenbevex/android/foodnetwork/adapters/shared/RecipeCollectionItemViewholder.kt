/*
 * Holds one row of a recycler list built from the collection_list_item layout and exposes that
 * row's root view as a typed card.
 */
package com.fenbevex.android.foodnetwork.adapters.shared

import android.view.ViewGroup
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter
import com.fenbevex.android.foodnetwork.views.CollectionCardView

class RecipeCollectionItemViewholder(
        parent: ViewGroup): BaseRecyclerAdapter.BaseViewHolder(parent, R.layout.collection_list_item) {

            /**
             * The cast runs once, on first access, and is then cached; it throws
             * ClassCastException if the layout's root is not a CollectionCardView.
             */
            val card: CollectionCardView by lazy {
                itemView as CollectionCardView
            }
}
