/*
 * Row holder for a layout that needs no data, so bind ignores the item.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.category.viewholders

import android.view.View
import com.fenbevex.android.foodnetwork.models.dto.filter.CategoryAdapterItem

class EmptyCategoryViewHolder(view: View) : CategoryViewHolder(view) {
    override fun bind(item: CategoryAdapterItem) {}
}
