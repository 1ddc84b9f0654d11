package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.g
import com.apollographql.apollo.api.h
import com.apollographql.apollo.api.internal.e
import com.apollographql.apollo.api.internal.f

data class ScheduleMyMealPlanAssetInput(
    val id: String,
    val type: MyMealPlanItemType,
    val scheduleType: g<MyMealPlanScheduleType>,
    val dates: g<List<Int>>
) : h {
    override fun a(): e {
        return object : e {
            override fun a(writer: f) {
                // id and type are always written; scheduleType and dates only when their .b flag
                // is set.
                writer.a("id", CustomType.ID, id)
                writer.writeString("type", type.getRawValue())
                if (scheduleType.b) {
                    writer.writeString("scheduleType", scheduleType.a?.getRawValue())
                }
                if (dates.b) {
                    // A null dates list writes null instead of a list writer.
                    writer.b("dates", dates.a?.let { ScheduleMyMealPlanDatesWriter(it) })
                }
            }
        }
    }

    /**
     * Values are written in list order, and an empty list stays empty.
     */
    class ScheduleMyMealPlanDatesWriter(
        private val values: List<Int>
    ) : f.c {
        override fun a(writer: f.b) {
            values.forEach {
                writer.a(it)
            }
        }
    }
}
