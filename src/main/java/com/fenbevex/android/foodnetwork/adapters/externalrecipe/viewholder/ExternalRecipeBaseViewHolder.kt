/*
 * Declares the shared base for recipe-detail row holders, so an adapter can bind a row by handing
 * it an ExternalRecipeItem.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ExternalRecipeItem

abstract class ExternalRecipeBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: ExternalRecipeItem)
}
