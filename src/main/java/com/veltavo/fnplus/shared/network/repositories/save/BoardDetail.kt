/*
 * Immutable holder for a board's id, link, title, its saved items and their total count.
 */
package com.veltavo.fnplus.shared.network.repositories.save

import com.veltavo.fnplus.shared.network.dto.save.SavedItem

data class BoardDetail(
    val boardId: String,
    val boardLink: String,
    val boardTitle: String,
    val savedItems: List<SavedItem>,
    val savedItemsTotalCount: Int
)
