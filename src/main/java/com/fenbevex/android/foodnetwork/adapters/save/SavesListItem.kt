/*
 * Defines the row kinds the saves list can show: saved entries with display flags, the
 * universal-saves toggle row, and stateless singleton rows.
 */
package com.fenbevex.android.foodnetwork.adapters.save

import com.veltavo.fnplus.shared.network.dto.save.SavedItem

sealed class SavesListItem {
    data class SaveItemEntry(val item: SavedItem, val iconType: IconType, val showDeleteDismiss: Boolean) :
        SavesListItem()

    data class UniversalSaves(val isEditMode: Boolean) :
        SavesListItem()

    object PaginationProgress :
        SavesListItem()

    object PlaceholderItem :
        SavesListItem()
}
