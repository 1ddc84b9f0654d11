/*
 * Sealed set of folder list rows: two singleton rows with no data, and a collection entry that
 * carries its check state.
 */
package com.fenbevex.android.foodnetwork.adapters.folders

import com.veltavo.fnplus.shared.network.dto.CollectionItem

sealed class FolderListItem {
    object PaginationProgressItem: FolderListItem()
    object CreateFolderItem: FolderListItem()
    data class BoardItem(val isChecked: Boolean, val boardItem: CollectionItem): FolderListItem()
}
