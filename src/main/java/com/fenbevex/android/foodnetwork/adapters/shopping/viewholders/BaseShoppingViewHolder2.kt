package com.fenbevex.android.foodnetwork.adapters.shopping.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingSuggestionItem

/**
 * Base for suggestion rows. Each subclass shows one ShoppingSuggestionItem and may ignore
 * position.
 */
abstract class BaseShoppingViewHolder2(itemView: View):
    RecyclerView.ViewHolder(itemView) {


    /**
     * Bind data to views
     * @param shoppingSuggestion ShoppingSuggestionItem containing data
     * @param position position of the item in the list
     */
    abstract fun bind(shoppingSuggestion: ShoppingSuggestionItem, position: Int)
}
