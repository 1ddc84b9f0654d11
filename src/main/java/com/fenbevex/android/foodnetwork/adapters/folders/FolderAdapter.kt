/*
 * Shows a RecyclerView list that mixes collection rows, a create-folder row and a pagination
 * spinner, each with its own layout and holder. getItemViewType maps an item's sealed subtype to
 * an integer code. onCreateViewHolder turns that code into a holder, and onBindViewHolder passes
 * the item to that holder's bind. The Glide RequestManager and the click listener are handed on
 * only to the holders that use them.
 */
package com.fenbevex.android.foodnetwork.adapters.folders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.folders.listeners.FolderClickListener
import com.fenbevex.android.foodnetwork.adapters.folders.viewholders.CreateFolderViewHolder
import com.fenbevex.android.foodnetwork.adapters.folders.viewholders.FolderItemViewHolder
import com.fenbevex.android.foodnetwork.adapters.folders.viewholders.FolderViewHolder
import com.fenbevex.android.foodnetwork.adapters.folders.viewholders.PaginationViewHolder

class FolderAdapter(
    private val requestManager: RequestManager,
    private val clickListener: FolderClickListener
): ListAdapter<FolderListItem, FolderViewHolder>(FolderDiffCallback()) {

    /**
     * The when covers every subtype of the sealed FolderListItem, so adding a subtype will not
     * compile here until it has a code.
     */
    override fun getItemViewType(position: Int): Int = when(getItem(position)) {
        is FolderListItem.BoardItem -> VIEW_ITEM_FOLDER
        is FolderListItem.CreateFolderItem -> VIEW_CREATE_FOLDER
        is FolderListItem.PaginationProgressItem -> VIEW_PAGINATION_PROGRESS
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Codes come only from getItemViewType, so the else branch throws only for a code outside
        // the three constants.
        return when(viewType) {
            VIEW_ITEM_FOLDER -> {
                val view = inflater.inflate(R.layout.item_folder, parent,false)
                FolderItemViewHolder(view, requestManager, clickListener)
            }
            VIEW_CREATE_FOLDER -> {
                val view = inflater.inflate(R.layout.item_create_folder, parent,false)
                CreateFolderViewHolder(view, clickListener)
            }
            VIEW_PAGINATION_PROGRESS -> {
                val view = inflater.inflate(R.layout.item_pagination_progress, parent,false)
                PaginationViewHolder(view)
            }
            else -> throw IllegalArgumentException()
        }
    }

    class FolderDiffCallback: DiffUtil.ItemCallback<FolderListItem>() {
        /**
         * For two BoardItems only the check state is compared, so a new title or image under the
         * same id and check state is not rebound. Every other pair returns false, so matched
         * create and pagination rows are rebound on each diff. For example, going from [Create,
         * Board(id 5, unchecked)] to [Create, Board(id 5, checked)] rebinds both rows.
         */
        override fun areContentsTheSame(oldItem: FolderListItem, newItem: FolderListItem): Boolean {
            return if (oldItem is FolderListItem.BoardItem && newItem is FolderListItem.BoardItem) oldItem.isChecked == newItem.isChecked
            else false
        }

        /**
         * Create and pagination rows are singletons and match their own kind, while BoardItems
         * match by collection id, so toggling isChecked keeps a row in place instead of removing
         * and inserting it.
         */
        override fun areItemsTheSame(oldItem: FolderListItem, newItem: FolderListItem): Boolean {
            return when {
                oldItem is FolderListItem.CreateFolderItem && newItem is FolderListItem.CreateFolderItem -> true
                oldItem is FolderListItem.PaginationProgressItem && newItem is FolderListItem.PaginationProgressItem -> true
                oldItem is FolderListItem.BoardItem && newItem is FolderListItem.BoardItem -> oldItem.boardItem.id == newItem.boardItem.id
                else -> false
            }
        }
    }

    /**
     * These codes must stay distinct, because onCreateViewHolder dispatches on them.
     */
    companion object {
        const val VIEW_ITEM_FOLDER = 1
        const val VIEW_CREATE_FOLDER = 2
        const val VIEW_PAGINATION_PROGRESS = 3
    }
}
