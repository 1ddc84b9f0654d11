/*
 * Shows a recipe's note text and makes the edit icon send the recipe id and the note content to
 * the OnPairSelectedListener.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnPairSelectedListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class NoteViewHolder(view: View,
                     private val addNoteListener: OnPairSelectedListener):
    SingleRecipeViewHolder(view) {

    private val editNoteIcon = itemView.findViewById<ImageView>(R.id.ivEditNote)
    private val noteText = itemView.findViewById<TextView>(R.id.tvNote)

    override fun bind(item: SingleRecipeAdapterItem) {
        // Without a notesItem, bind leaves the views as they were.
        item.notesItem?.apply {
            bindNote(this)
        }
    }

    private fun bindNote(item: SingleRecipeAdapterItem.NotesItem){
        // A missing recipe falls back to an empty id, so the click still fires with a non-null
        // first value; the note content sent is the one read at tap time from this item.
        val recipeId = item.item?.recipeId ?: ""
        editNoteIcon.setOnClickListener {
            addNoteListener.onPairSelected(recipeId, item.notes?.noteContent)
        }
        noteText.text = item.notes?.noteContent
    }
}
