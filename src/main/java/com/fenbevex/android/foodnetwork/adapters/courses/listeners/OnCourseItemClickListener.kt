/*
 * Callback contract through which course rows report OPEN or SAVE events on an item, and which
 * also inherits the save-click callback.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.listeners

import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SaveItemListener
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem

interface OnCourseItemClickListener : SaveItemListener {

    enum class EventType {
        OPEN, SAVE
    }

    fun onCourseItemEvent(position: Int, item: CoursesAdapterBaseItem, action: EventType)

}
