/*
 * Recipe row with title, images, instructor name, a Double rating and a review count; it forwards
 * id, links, item and isSaved to the base.
 */
package com.fenbevex.android.foodnetwork.models.dto.courses

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Links
import com.fenbevex.android.foodnetwork.adapters.courses.ViewType

/**
 * Of these course models, only this one sets isSaved through its constructor; the others leave it
 * false until it is assigned later.
 */
open class CoursesRecipeItemModel(
    itemType: ViewType,
    id: String,
    links: Links,
    item: CollectionItem,
    val title: String,
    val imageUrl: String,
    val instructorImageUrl: String,
    val instructorName: String,
    val rating: Double,
    val review_count: Int,
    var visible: Boolean = false,
    isSaved: Boolean = false
) : CoursesAdapterBaseItem(
    itemType,
    id,
    links,
    item,
    isSaved
)
