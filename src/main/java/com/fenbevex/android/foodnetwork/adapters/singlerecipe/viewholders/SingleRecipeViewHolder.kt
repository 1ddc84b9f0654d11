/*
 * Common base for single-recipe rows: adapters call bind with each item, and setSelectable does
 * nothing unless a subclass, such as NotesViewHolder, overrides it.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

abstract class SingleRecipeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: SingleRecipeAdapterItem)

    open fun setSelectable(isSelectable: Boolean) {}
}
