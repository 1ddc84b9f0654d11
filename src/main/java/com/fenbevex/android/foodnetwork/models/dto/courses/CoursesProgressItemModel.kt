/*
 * Progress row with an order and completion percentage, whose nullable id and links are forwarded
 * to the base unchanged.
 */
package com.fenbevex.android.foodnetwork.models.dto.courses

import com.veltavo.fnplus.shared.network.dto.Links
import com.fenbevex.android.foodnetwork.adapters.courses.ViewType

open class CoursesProgressItemModel(
    itemType: ViewType,
    id: String?,
    links: Links?,
    val order: Int,
    val percent_complete: Int
) : CoursesAdapterBaseItem(
    itemType,
    id,
    links
)
