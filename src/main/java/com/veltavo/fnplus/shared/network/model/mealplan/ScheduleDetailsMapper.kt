/*
 * Builds schedule details from the schedule-for-asset query: non-null epoch-second dates become
 * UTC Calendars in their original order, and a present schedule type goes through the injected
 * type mapper.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

import com.veltavo.fnplus.shared.network.v1.GetMyMealPlanScheduleForAssetQuery
import java.util.Calendar
import java.util.TimeZone

class ScheduleDetailsMapper(
    private val myMealPlanScheduleTypeMapper: MyMealPlanScheduleTypeMapper
) {

    fun mapScheduleDetails(
        getMyMealPlanScheduleForAsset: GetMyMealPlanScheduleForAssetQuery.GetMyMealPlanScheduleForAsset
    ): ScheduleDetailsModel {
        val dates = mutableListOf<Calendar>()

        // Dates arrive as epoch seconds
        getMyMealPlanScheduleForAsset.dates.forEach {
            it?.let {
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                    // Seconds times 1000 gives milliseconds, so 86400 becomes 86400000, one day
                    // after the epoch.
                    timeInMillis = it * 1000L
                }
                dates.add(calendar)
            }
        }

        // A missing type stays null instead of becoming Unknown__.
        val scheduleType = getMyMealPlanScheduleForAsset.scheduleType?.let {
            myMealPlanScheduleTypeMapper.toScheduleType(it)
        }

        return ScheduleDetailsModel(
            byDate = dates,
            type = scheduleType
        )
    }
}
