/*
 * Common base type that lets the category adapter hold every row type and call bind with a
 * CategoryAdapterItem.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.category.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.models.dto.filter.CategoryAdapterItem

abstract class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: CategoryAdapterItem)
}
