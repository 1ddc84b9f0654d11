/*
 * Holds one row of a recycler list built from the my_recipe_collection_list_item layout and
 * exposes that row's root view as a typed card.
 */
package com.fenbevex.android.foodnetwork.adapters.shared

import android.view.ViewGroup
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter
import com.fenbevex.android.foodnetwork.views.saves.MyRecipeCollectionCardView

class MyRecipeCollectionItemViewholder(
        parent: ViewGroup): BaseRecyclerAdapter.BaseViewHolder(parent, R.layout.my_recipe_collection_list_item) {

    /**
     * The cast runs once, on first access, and is then cached; it throws ClassCastException if the
     * layout's root is not a MyRecipeCollectionCardView.
     */
    val card: MyRecipeCollectionCardView by lazy {
        itemView as MyRecipeCollectionCardView
    }
}
