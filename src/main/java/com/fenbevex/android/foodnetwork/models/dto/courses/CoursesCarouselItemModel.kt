/*
 * Carousel row holding nested child rows; only the ViewType reaches the base, so id, links and
 * item stay null.
 */
package com.fenbevex.android.foodnetwork.models.dto.courses

import com.fenbevex.android.foodnetwork.adapters.courses.ViewType

open class CoursesCarouselItemModel(
    itemType: ViewType,
    val decorator: Int,
    val childItems: List<CoursesAdapterBaseItem>
) :
    CoursesAdapterBaseItem(itemType)
