/*
 * Bundles a user's note with an optional id, a schedule type and dates as an Android Parcelable.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@Parcelize
data class NoteUserInputData(
    val note: String,
    val id: String?,
    val scheduleType: MyMealPlanModel.ScheduleType,
    val dates: List<Calendar>
) : Parcelable
