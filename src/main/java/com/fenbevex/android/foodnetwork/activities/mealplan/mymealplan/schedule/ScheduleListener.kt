/*
 * Callbacks a scheduler uses to report a confirmed meal name, dates and type, or a cancel.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule

import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel.ScheduleType
import java.util.Calendar

interface ScheduleListener {

    fun onScheduled(mealName: String, schedule: List<Calendar>, type: ScheduleType?)

    fun onCancel()
}
