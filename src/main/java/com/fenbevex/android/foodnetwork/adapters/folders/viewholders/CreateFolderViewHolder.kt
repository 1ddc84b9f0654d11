/*
 * Holder for the create-folder row, which shows no data from its item.
 */
package com.fenbevex.android.foodnetwork.adapters.folders.viewholders

import android.view.View
import com.fenbevex.android.foodnetwork.adapters.folders.FolderListItem
import com.fenbevex.android.foodnetwork.adapters.folders.listeners.FolderClickListener

class CreateFolderViewHolder(
    view: View,
    private val clickListener: FolderClickListener
): FolderViewHolder(view) {
    override fun bind(item: FolderListItem) {
        // The item is ignored, and binding only wires a tap on the whole row to
        // onCreateFolderClicked.
        itemView.setOnClickListener {
            clickListener.onCreateFolderClicked()
        }
    }
}
