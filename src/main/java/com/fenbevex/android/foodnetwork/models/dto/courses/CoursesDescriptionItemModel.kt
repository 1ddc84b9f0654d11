/*
 * Row carrying one description string; the base id, links and item stay null.
 */
package com.fenbevex.android.foodnetwork.models.dto.courses

import com.fenbevex.android.foodnetwork.adapters.courses.ViewType

open class CoursesDescriptionItemModel(itemType: ViewType, val description: String) :
    CoursesAdapterBaseItem(itemType)
