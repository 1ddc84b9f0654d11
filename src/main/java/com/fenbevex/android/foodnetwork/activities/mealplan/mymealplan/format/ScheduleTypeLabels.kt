/*
 * Maps English schedule type keys to strings from the context's resources and hands that table to
 * LocalizedTextMapper through getTranslations.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.format

import android.content.Context
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.LocalizedTextMapper

class ScheduleTypeLabels(
    context: Context
) : LocalizedTextMapper() {
    /**
     * Strings are read once at construction, so a locale change needs a new instance; keys other
     * than these five have no entry.
     */
    private val labels = mapOf(
        "Breakfast" to context.getString(R.string.meal_plan_schedule_type_breakfast),
        "Lunch" to context.getString(R.string.meal_plan_schedule_type_lunch),
        "Dinner" to context.getString(R.string.meal_plan_schedule_type_dinner),
        "Snack" to context.getString(R.string.meal_plan_schedule_type_snack),
        "Unscheduled" to context.getString(R.string.meal_plan_schedule_type_unscheduled)
    )
    override fun getTranslations(): Map<String, String> = labels
}
