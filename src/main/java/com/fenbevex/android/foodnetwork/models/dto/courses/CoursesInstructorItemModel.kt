/*
 * Instructor row with an image and name; it forwards id and links to the base, but no item, which
 * stays null.
 */
package com.fenbevex.android.foodnetwork.models.dto.courses

import com.veltavo.fnplus.shared.network.dto.Links
import com.fenbevex.android.foodnetwork.adapters.courses.ViewType

open class CoursesInstructorItemModel(
    itemType: ViewType,
    id: String,
    links: Links,
    val imageUrl: String,
    val name: String
) : CoursesAdapterBaseItem(itemType, id, links)
