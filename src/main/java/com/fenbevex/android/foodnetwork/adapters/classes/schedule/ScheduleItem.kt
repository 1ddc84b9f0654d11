/*
 * A single row model for the schedule. The constructor used decides the row type: a header carries
 * only its text, and a content row adds the class, its reminder flag and its index among the shown
 * classes.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.schedule

import com.veltavo.fnplus.shared.network.dto.CollectionItem

class ScheduleItem(
    val itemType: ItemType,
    val header: String,
    val hasReminder: Boolean,
    val contentItem: CollectionItem?,
    val itemPosition: Int
) {
    /**
     * Header rows carry no class, no reminder and position 0.
     */
    constructor(header: String) : this(ItemType.HEADER, header, false, null, 0)
    constructor(header: String, reminderSet: Boolean, item: CollectionItem, position: Int) : this(
        ItemType.CONTENT, header, reminderSet, item, position
    )

    /**
     * The ids are the RecyclerView view types.
     */
    enum class ItemType(private val id: Int) {
        HEADER(0), CONTENT(1);
        fun getId() = id
    }
}
