/*
 * Converts the network schedule type into the app model's schedule type by comparing raw values.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

import com.veltavo.fnplus.shared.network.v1.type.MyMealPlanScheduleType

class MyMealPlanScheduleTypeMapper {

    fun toScheduleType(myMealPlanScheduleType: MyMealPlanScheduleType): MyMealPlanModel.ScheduleType {
        // A raw value with no match becomes Unknown__ rather than failing.
        return MyMealPlanModel.ScheduleType.values()
            .firstOrNull { it.rawValue == myMealPlanScheduleType.rawValue }
            ?: MyMealPlanModel.ScheduleType.Unknown__
    }
}
