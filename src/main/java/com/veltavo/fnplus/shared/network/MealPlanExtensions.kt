/*
 * Converts Calendar time to epoch seconds and maps meal-plan schedule cases to the API type, with
 * Unscheduled mapping to null.
 */
package com.veltavo.fnplus.shared.network

import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel
import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanScheduleType
import java.util.Calendar

/**
 * Integer division drops milliseconds, so 1,700,000,000,999 ms becomes 1,700,000,000.
 */
fun Calendar.toEpochSeconds(): Int = (timeInMillis / 1000).toInt()

fun MyMealPlanModel.ScheduleType.toScheduleType() = when (this) {
    MyMealPlanModel.ScheduleType.Unscheduled -> null
    else -> MyMealPlanScheduleType.fromRawValue(name)
}
