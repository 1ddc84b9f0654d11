/*
 * Shows a recipe notes row: bind copies the titled item's title into one TextView, and
 * setSelectable later turns text selection on or off for it.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class NotesViewHolder(
    itemView: View
) : SingleRecipeViewHolder(itemView) {

    private val notesText: TextView = itemView.findViewById(R.id.notes_content)

    override fun bind(item: SingleRecipeAdapterItem) {
        notesText.text = item.titledItem?.title
    }

    override fun setSelectable(isSelectable: Boolean) {
        // Wraps plain text in a SpannableString first, keeping text that is already Spannable as
        // the same object, so selection always acts on spannable text.
        if (notesText.text !is Spannable) {
            notesText.setText(SpannableString(notesText.text), TextView.BufferType.SPANNABLE)
        }
        notesText.setTextIsSelectable(isSelectable)
    }
}
