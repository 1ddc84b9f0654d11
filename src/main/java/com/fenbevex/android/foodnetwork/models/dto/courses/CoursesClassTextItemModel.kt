/*
 * Text row whose title defaults to empty; only the ViewType reaches the base.
 */
package com.fenbevex.android.foodnetwork.models.dto.courses

import com.fenbevex.android.foodnetwork.adapters.courses.ViewType

open class CoursesClassTextItemModel(
    itemType: ViewType,
    val title: String = ""
) : CoursesAdapterBaseItem(itemType)
