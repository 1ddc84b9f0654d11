/*
 * Holds a user's meal plan in three groupings (by date, by meal type and unscheduled) and derives
 * asset counts from them. Dated assets sit two levels deep, inside the schedules of each ByDate.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

import com.veltavo.fnplus.shared.network.model.common.Asset
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class MyMealPlanModel(
    val title: String,
    val type: String,
    val byDate: List<ByDate>,
    val byType: List<ByType>,
    val unscheduled: List<Asset>
) {

    /**
     * Sums over every schedule of every date; for example, schedules holding 2 and 3 assets give
     * 5.
     */
    fun countDateAssets(): Int = byDate.sumOf { bd ->
        bd.schedules.sumOf { it.assets?.size.valueOrZero() }
    }

    fun countTypeAssets(): Int = byType.sumOf { it.assets?.size.valueOrZero() }

    /**
     * Adds the three groupings on their own, so an asset listed in more than one grouping is
     * counted once for each.
     */
    fun countAll(): Int = countUnscheduled() + countAssets()

    fun countAssets(): Int = countDateAssets() + countTypeAssets()

    fun countUnscheduled(): Int = unscheduled.size

    /**
     * Checks the same three groupings that countAll adds up.
     */
    fun isEmpty(): Boolean {
        return unscheduled.isEmpty() && countDateAssets() == 0 && countTypeAssets() == 0
    }

    enum class ScheduleType(val rawValue: String) {
        Unscheduled("Unscheduled"),
        Breakfast("Breakfast"),
        Lunch("Lunch"),
        Dinner("Dinner"),
        Snack("Snack"),
        Unknown__("Unknown__");

        companion object {
            /**
             * Matches rawValue exactly, so unmatched text such as "breakfast" in lower case gives
             * Unknown__ rather than throwing.
             */
            fun fromRawValue(rawValue: String): ScheduleType =
                values().firstOrNull { it.rawValue == rawValue } ?: Unknown__
        }
    }

    data class ByDate(
        val date: Int,
        val schedules: List<MyMealPlanModel.ByType>,
    ) {
        /**
         * Reads date as Unix seconds and formats it in UTC with US English names; for example, 0
         * gives "Thursday, January 1". Converting to Long before multiplying by 1000 avoids Int
         * overflow.
         */
        fun formatDate(): String {
            val inputSdf = SimpleDateFormat("EEEE, MMMM d", Locale.US)
            inputSdf.timeZone = TimeZone.getTimeZone("UTC")
            return inputSdf.format(Date(date.toLong() * 1000))
        }
    }

    data class ByType(
        val scheduleType: ScheduleType?,
        val assets: List<Asset>?
    )
}
