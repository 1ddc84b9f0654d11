/*
 * Base row model for the courses list: the ViewType picks the row kind, while id, links and item
 * default to null and isSaved stays mutable.
 */
package com.fenbevex.android.foodnetwork.models.dto.courses

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Links
import com.fenbevex.android.foodnetwork.adapters.courses.ViewType

open class CoursesAdapterBaseItem(
    val itemType: ViewType,
    val id: String? = null,
    val links: Links? = null,
    val item: CollectionItem? = null,
    var isSaved: Boolean = false,
)
