/*
 * Shows the recipe's note, or a placeholder in a hint color when there is none, and routes taps on
 * the edit icon to the ActionListener.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ExternalRecipeItem
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ActionListener

class ExternalRecipeNotesViewHolder(view: View,private val onAddNotesClickListener: ActionListener) : ExternalRecipeBaseViewHolder(view) {

    private val notesText: TextView = view.findViewById(R.id.tvNote)
    private val editNoteIcon: ImageView = view.findViewById(R.id.ivEditNote)

    override fun bind(item: ExternalRecipeItem) {
        if (item is ExternalRecipeItem.NotesItem) {
            // Both branches set text and color, so a recycled holder never keeps the other state's
            // color. A blank note counts as missing.
            if (item.notes.isNullOrBlank().not()) {
                notesText.text = item.notes
                notesText.setTextColor(notesText.resources.getColor(R.color.charcoal_black))
            } else {
                notesText.text = notesText.resources.getString(R.string.universal_saves_notes_placeholder)
                notesText.setTextColor(notesText.resources.getColor(R.color.notes_details_hint_color))
            }
            // Reattached on each bind, and it calls onAction without passing the note.
            editNoteIcon.setOnClickListener {
                onAddNotesClickListener.onAction()
            }
        }
    }
}
