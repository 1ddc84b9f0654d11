/*
 * Shows a toggle button labelled see more or see less according to the item's showLessMore state,
 * and forwards clicks to the optional IngredientsListListener.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import android.widget.Button
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.IngredientsListListener
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class ShowMoreViewHolder(itemView: View, listener: IngredientsListListener?) : BaseClassViewHolder(itemView) {

    private val context = itemView.context
    private val showMoreButton: Button = itemView.findViewById(R.id.btnShowMoreLess)

    init {
        // This is set once in init; the click only calls onToggleShowMore, so nothing in it
        // depends on the bound item.
        showMoreButton.setOnClickListener { onShowMoreClick(listener, it) }
    }

    override fun bind(item: ClassesODAdapterItem, position: Int) {
        // showMore true gives the see-more label and false gives see-less; a missing showLessMore
        // or showMore throws IllegalArgumentException.
        showMoreButton.text = when(item.showLessMore?.showMore) {
            false -> context.getString(R.string.see_less)
            true -> context.getString(R.string.see_more)
            else -> throw IllegalArgumentException()
        }
    }

    companion object {
        private fun onShowMoreClick(listener: IngredientsListListener?, view: View) {
            listener?.onToggleShowMore()
        }
    }
}
