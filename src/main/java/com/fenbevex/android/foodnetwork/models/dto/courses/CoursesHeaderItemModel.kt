/*
 * Header row with three image URLs, a title and integer duration, amount and like percentage,
 * passing only the ViewType to the base.
 */
package com.fenbevex.android.foodnetwork.models.dto.courses

import com.fenbevex.android.foodnetwork.adapters.courses.ViewType

open class CoursesHeaderItemModel(
    itemType: ViewType,
    val leftImageUrl: String,
    val centerImageUrl: String,
    val rightImageUrl: String,
    val title: String,
    val duration: Int,
    val amount: Int,
    val percent_likes: Int
) : CoursesAdapterBaseItem(itemType)
