/*
 * A paginable page of BoardPresentation entries carrying a next-page path, with empty type and
 * title and a bare Self. hasBoards is false for an empty page.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation

import java.io.Serializable

class MyBoardsPresentation(
    id: String,
    nextPagePath: String,
    items: ArrayList<BoardPresentation> = arrayListOf()
) : PaginablePresentation<BoardPresentation>(
    id,
    "",
    "",
    ContentItem.Self(),
    nextPagePath = nextPagePath,
    items = items
), Serializable {

    fun hasBoards() = items.isNotEmpty()
}
