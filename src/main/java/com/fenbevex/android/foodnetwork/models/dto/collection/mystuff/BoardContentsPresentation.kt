/*
 * Holds a board's name and its mixed list of ContentItem entries. id, name and link go to
 * DetailPresentation, with empty strings in the other two slots. hasContent is false only for an
 * empty list.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation

import java.io.Serializable

open class BoardContentsPresentation(
    id: String,
    val name: String,
    link: String,
    val items: ArrayList<ContentItem>
) : DetailPresentation(id, "", name, "", link), Serializable {

    fun hasContent() = items.size > 0
}
