/*
 * RecyclerView adapter that shows one row per meal type, with a label, an icon and a selected
 * state. On a tap, the view holder toggles the bound item's selected flag, mirrors it on the label
 * view, then passes the item to the callback given at construction; that callback reconciles the
 * rest of the list.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel.ScheduleType
import com.veltavo.fnplus.shared.widgets.utils.DayItemDiffCallback
import com.fenbevex.android.foodnetwork.R

class MealTypeAdapter(private val listener: (MealTypeAdapter.MealTypeItem) -> Unit) :
    ListAdapter<MealTypeAdapter.MealTypeItem, MealTypeAdapter.MealTypeViewHolder>(DayItemDiffCallback()) {
    override fun onBindViewHolder(holder: MealTypeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MealTypeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_date_picker_meal_schedule, parent, false)
        return MealTypeViewHolder(view, listener)
    }

    /**
     * selected is mutable so a tap can flip it in place on the instance the holder was bound to.
     */
    data class MealTypeItem(
        val schedule: ScheduleType,
        var selected: Boolean
    )

    class MealTypeViewHolder(
        itemView: View,
        private val listener: (MealTypeItem) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private var nameView: TextView = itemView.findViewById(R.id.tvName)
        private var iconView: ImageView = itemView.findViewById(R.id.ivIcon)

        fun bind(data: MealTypeItem) {
            nameView.text = data.schedule.getLabel()
            nameView.isSelected = data.selected

            // The listener is replaced on each bind, so a recycled holder acts on its current
            // item.
            nameView.setOnClickListener {
                onItemClick(data, this, it)
            }

            iconView.setImageResource(data.schedule.getIconRes())
        }

        /**
         * Breakfast, Lunch and Dinner have their own icons; every other type, Snack included, gets
         * the snacks icon.
         */
        @DrawableRes
        private fun ScheduleType.getIconRes(): Int = when (this) {
            ScheduleType.Breakfast -> R.drawable.ic_meal_plan_picker_breakfast
            ScheduleType.Lunch -> R.drawable.ic_meal_plan_picker_lunch
            ScheduleType.Dinner -> R.drawable.ic_meal_plan_picker_dinner
            else -> R.drawable.ic_meal_plan_picker_snacks
        }

        /**
         * Types other than the four listed get an empty label.
         */
        private fun ScheduleType.getLabel(): String = when (this) {
            ScheduleType.Breakfast -> "Breakfast"
            ScheduleType.Lunch -> "Lunch"
            ScheduleType.Dinner -> "Dinner"
            ScheduleType.Snack -> "Snack"
            else -> ""
        }

        private fun onItemClick(
            data: MealTypeItem,
            holder: MealTypeViewHolder,
            it: View
        ) {
            // Flipping the flag and the view before notifying gives immediate feedback; the
            // callback then decides the final state of every row.
            data.selected = !data.selected
            holder.nameView.isSelected = data.selected
            holder.listener.invoke(data)
        }
    }
}
