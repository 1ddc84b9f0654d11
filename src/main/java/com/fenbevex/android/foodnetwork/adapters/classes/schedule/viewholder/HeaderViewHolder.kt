/*
 * Shows a schedule date header as text with its first word in bold.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.schedule.viewholder

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.schedule.ScheduleAdapter.ScheduleViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.schedule.ScheduleItem

class HeaderViewHolder(view: View) : ScheduleViewHolder(view) {

    private val titleView: TextView = view.findViewById(R.id.textView)

    override fun bind(item: ScheduleItem) {
        // A recycled holder is overwritten on every bind, so old header text never lingers.
        titleView.text = item.header.buildHeaderSpannable()
    }
}
