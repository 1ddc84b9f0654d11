/*
 * Mapped schedule details: dates as Calendars and a nullable schedule type.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

import java.util.Calendar

data class ScheduleDetailsModel(
    val byDate: List<Calendar>,
    val type: MyMealPlanModel.ScheduleType?
)
