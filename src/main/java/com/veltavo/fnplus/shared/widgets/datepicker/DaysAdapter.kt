/*
 * Shows the seven days of one week as a RecyclerView list, each row giving a one-letter weekday
 * and the day number, and lets the user toggle days. Clicks flow from the view holder to the
 * callback passed in. A day before today is only reported as past. Any other day flips its
 * Item.selected flag in place, is redrawn, and is then reported, so the caller sees the flag
 * already changed.
 */
package com.veltavo.fnplus.shared.widgets.datepicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.widgets.WidgetDrawables
import com.veltavo.fnplus.shared.widgets.WidgetIds
import com.veltavo.fnplus.shared.widgets.WidgetLayouts
import com.veltavo.fnplus.shared.widgets.utils.DayItemDiffCallback
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * The color and focusedDate are handed to each holder when it is created, so a holder keeps the
 * values that were current at that moment.
 */
internal class DaysAdapter(
    var color: Int,
    private val focusedDate: LocalDate,
    private val listener: (Item, isPast: Boolean) -> Unit
) : ListAdapter<DaysAdapter.Item, DaysAdapter.DayViewHolder>(DayItemDiffCallback()) {

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(WidgetLayouts.dayItem, parent, false)
        return DayViewHolder(view, color, focusedDate, listener)
    }

    /**
     * selected is mutable because a click flips it in place on the same instance the list holds.
     */
    data class Item(val date: LocalDate, var selected: Boolean)

    class DayViewHolder(
        itemView: View,
        color: Int,
        private val focusedDate: LocalDate,
        private val listener: (Item, isPast: Boolean) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val dayNameView: TextView = itemView.findViewById(WidgetIds.dayName)
        private val dayNumberView: TextView = itemView.findViewById(WidgetIds.dayNumber)
        /**
         * Built and tinted once per holder. If the drawable cannot be loaded it stays null, and a
         * selected day then gets no background.
         */
        private val selectedBackground =
                ContextCompat.getDrawable(itemView.context, WidgetDrawables.selectedDayBackground)
                        .apply { this?.setTint(color) }

        fun bind(item: Item) {
            // NARROW in Locale.US gives a one-letter name, so Wednesday shows "W".
            dayNameView.text = item.date.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.US)
            dayNumberView.text = item.date.dayOfMonth.toString()
            dayNumberView.setOnClickListener { onDayClick(item, it) }

            updateSelectionState(item)
        }

        private fun onDayClick(item: Item, view: View) {
            // Compares with the current date at click time, so today itself counts as selectable
            // and is toggled, not reported as past.
            if (item.date < LocalDate.now()) {
                listener.invoke(item, true)
            } else {
                item.selected = !item.selected
                updateSelectionState(item)
                listener.invoke(item, false)
            }
        }

        /**
         * Selection wins over focus: a focused date that is also selected shows the tinted
         * background, and the focused drawable appears only when the date is not selected.
         */
        fun updateSelectionState(item: Item) {
            dayNumberView.isSelected = item.selected
            if (item.selected) {
                dayNumberView.background = selectedBackground
            } else if (focusedDate == item.date) {
                dayNumberView.setBackgroundResource(WidgetDrawables.focusedDayBackground)
            } else {
                dayNumberView.background = null
            }
        }

    }

}
