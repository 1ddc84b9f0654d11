/*
 * Common base that lets FolderAdapter hold every folder row holder under one type and bind any of
 * them with a FolderListItem.
 */
package com.fenbevex.android.foodnetwork.adapters.folders.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.adapters.folders.FolderListItem

abstract class FolderViewHolder(view: View): RecyclerView.ViewHolder(view) {
    abstract fun bind(item: FolderListItem)
}
