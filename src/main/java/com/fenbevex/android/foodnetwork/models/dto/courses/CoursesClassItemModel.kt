/*
 * Class row that forwards non-null id, links and item to the base, adding order, image, title,
 * duration text, progress and an entitlement flag, while isSaved keeps its false default.
 */
package com.fenbevex.android.foodnetwork.models.dto.courses

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Links
import com.fenbevex.android.foodnetwork.adapters.courses.ViewType

open class CoursesClassItemModel(
    itemType: ViewType,
    id: String,
    links: Links,
    item: CollectionItem,
    val order: Int,
    val imageUrl: String,
    val title: String,
    val duration: String,
    val progress: Int,
    val requiresEntitlement: Boolean
) : CoursesAdapterBaseItem(
    itemType,
    id,
    links,
    item
)
