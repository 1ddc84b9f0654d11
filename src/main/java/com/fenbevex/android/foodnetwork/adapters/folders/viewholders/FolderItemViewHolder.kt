/*
 * Binds one collection entry into a row with a circular thumbnail, its title and a check box that
 * mirrors isChecked. Tapping the row reports the item and its position to the listener.
 */
package com.fenbevex.android.foodnetwork.adapters.folders.viewholders

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.folders.FolderListItem
import com.fenbevex.android.foodnetwork.adapters.folders.FolderListItem.BoardItem
import com.fenbevex.android.foodnetwork.adapters.folders.listeners.FolderClickListener

class FolderItemViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val clickListener: FolderClickListener
): FolderViewHolder(view) {

    private val folderImage: ImageView = view.findViewById(R.id.ivFolder)
    private val folderName: TextView = view.findViewById(R.id.tvFolderName)
    private val checkBox: CheckBox = view.findViewById(R.id.checkBoxFolder)

    override fun bind(item: FolderListItem) {
        // The cast throws if a non-BoardItem is bound here. Inside with, this is the BoardItem
        // that is passed to the listener.
        with(item as BoardItem) {
            // A null images, primary or url falls back to an empty string instead of passing null.
            loadImage(item.boardItem.images?.primary?.url ?: "")
            // The check box takes no clicks, so its state changes only when a rebind brings a new
            // isChecked.
            checkBox.isClickable = false
            checkBox.isLongClickable = false
            checkBox.isChecked = item.isChecked
            folderName.text = item.boardItem.title
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it follows
                // later moves.
                clickListener.onBoardItemClicked(this, adapterPosition)
            }
        }
    }

    @Suppress("CheckResult")
    fun loadImage(url: String) {
        requestManager
            .load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.user_avatar_placeholder))
            .into(folderImage)
    }
}
