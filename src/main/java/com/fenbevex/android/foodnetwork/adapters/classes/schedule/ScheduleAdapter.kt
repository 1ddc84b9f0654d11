/*
 * Turns a list of classes into a dated schedule list: expired classes are dropped, and a header
 * row is inserted before each run of classes that share a date heading. Either setter rebuilds the
 * whole row list. setClassItems keeps the latest classes, and setReminderIds reapplies new
 * reminder ids to those stored classes, so the two setters can be called in either order.
 * getItemViewType and onCreateViewHolder must agree on the ItemType ids. Header rows are bound by
 * HeaderViewHolder and class rows by ClassViewHolder, which gets the session and both click
 * listeners.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.ExpiryChecker
import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils
import com.veltavo.fnplus.shared.utils.parsers.formatDateWithOrdinal
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ClassClickListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.JoinLiveListener
import com.fenbevex.android.foodnetwork.adapters.classes.schedule.ScheduleItem.ItemType.CONTENT
import com.fenbevex.android.foodnetwork.adapters.classes.schedule.ScheduleItem.ItemType.HEADER
import com.fenbevex.android.foodnetwork.adapters.classes.schedule.viewholder.ClassViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.schedule.viewholder.HeaderViewHolder
import com.fenbevex.android.foodnetwork.views.classes.ClassScheduleView

class ScheduleAdapter(
    private val requestManager: RequestManager,
    private val userSession: DeviceSessionProvider,
    private val buttonClickListener: JoinLiveListener,
    val classClickListener: ClassClickListener
) : RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {

    /**
     * Flattened rows actually shown, with headers and classes mixed, rebuilt on every update.
     */
    private var items: List<ScheduleItem> = listOf()
    /**
     * Last class list given to setClassItems, kept so that setReminderIds can rebuild the rows
     * without it.
     */
    private var classItems: List<CollectionItem> = listOf()
    /**
     * Ids of classes with a reminder set; empty until setReminderIds is called.
     */
    private var reminderIds: List<String> = listOf()

    /**
     * Shared base so one adapter can hold both header and class holders and bind each from a
     * ScheduleItem.
     */
    abstract class ScheduleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ScheduleItem)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns the ItemType id, either HEADER or CONTENT, that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int) = items[position].itemType.getId()

    // Skips expired classes and inserts a header row whenever the date header changes.
    private fun buildScheduleItems(source: List<CollectionItem>): List<ScheduleItem> {
        val items = mutableListOf<ScheduleItem>()
        // Counts only classes that are kept, so it is a class's index among the shown classes and
        // not its adapter position.
        var position = 0
        source.forEach { item ->
            val dateTime = item.startTime
            if (ExpiryChecker.isExpired(dateTime, item.endTime).not()) {
                val header = getHeaderText(item)
                val hasReminder = item.id.let { reminderIds.contains(it) }
                // Headers are compared only with the last row, so the input must be ordered by
                // date. Example: kept classes B and C on Monday and D on Tuesday give the rows
                // Monday header, B (position 0), C (1), Tuesday header, D (2).
                if (items.isEmpty() || items.last().header != header) {
                    val headerItem = ScheduleItem(header)
                    items.add(headerItem)
                }
                val scheduleItem = ScheduleItem(header, hasReminder, item, position)
                items.add(scheduleItem)
                position += 1
            }
        }
        return items
    }

    private fun updateItems(classItems: List<CollectionItem>) {
        items = buildScheduleItems(classItems)
        this.classItems = classItems
        // Rebinds every row, because the whole list is rebuilt and no diff is computed.
        notifyDataSetChanged()
    }

    private fun getHeaderText(item: CollectionItem): String =
        with(DateTimeUtils) {
            val time = parseTimestampMillis(item.startTime ?: "")
            formatDateWithOrdinal(time)
        }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Header rows are inflated with attachToRoot set to false, because RecyclerView
            // attaches the view itself.
            HEADER.getId() -> HeaderViewHolder(
                inflater.inflate(
                    R.layout.item_schedule_header,
                    parent,
                    false
                )
            )
            // Class rows are built in code as a ClassScheduleView rather than inflated from a
            // layout.
            CONTENT.getId() -> ClassViewHolder(
                requestManager,
                ClassScheduleView(parent.context),
                userSession,
                buttonClickListener,
                classClickListener
            )
            else -> throw IllegalStateException("Unknown view type detected.")
        }
    }

    fun setClassItems(classItems: List<CollectionItem>) {
        updateItems(classItems)
    }

    /**
     * Reminder changes keep the current classes and only recompute each row's hasReminder flag.
     */
    fun setReminderIds(ids: List<String>) {
        reminderIds = ids
        updateItems(classItems)
    }
}
