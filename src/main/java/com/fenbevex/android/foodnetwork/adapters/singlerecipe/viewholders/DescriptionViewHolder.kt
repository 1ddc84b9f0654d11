/*
 * Shows an item's description text and lets callers switch that text between selectable and not
 * selectable.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class DescriptionViewHolder(view: View) : SingleRecipeViewHolder(view) {
    private val description: TextView = view.findViewById(R.id.tvDescription)

    override fun bind(item: SingleRecipeAdapterItem) {
        with(item.descriptionItem!!) {
            this@DescriptionViewHolder.description.text = this.description
        }
    }

    /**
     * Wraps plain text in a SpannableString with a SPANNABLE buffer before selection is toggled.
     * Text that is already Spannable is left as it is, so repeated calls don't copy it again.
     */
    override fun setSelectable(selectable: Boolean) {
        if (description.text !is Spannable) {
            description.setText(
                SpannableString(description.text),
                TextView.BufferType.SPANNABLE
            )
        }
        description.setTextIsSelectable(selectable)
    }
}
