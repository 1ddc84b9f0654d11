package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.g
import com.apollographql.apollo.api.h
import com.apollographql.apollo.api.internal.e
import com.apollographql.apollo.api.internal.f

data class MealPlanNoteInput(
    val id: g<String>,
    val note: String,
    val scheduleType: g<MyMealPlanScheduleType>,
    val dates: g<List<Int>>
) : h {
    override fun a(): e {
        return object : e {
            override fun a(writer: f) {
                if (id.b) {
                    writer.a("id", CustomType.ID, id.a)
                }
                // note is the only field always written; id, scheduleType and dates each depend on
                // their .b flag.
                writer.writeString("note", note)
                if (scheduleType.b) {
                    writer.writeString("scheduleType", scheduleType.a?.getRawValue())
                }
                if (dates.b) {
                    // A null dates list writes null instead of a list writer.
                    writer.b("dates", dates.a?.let { MealPlanNoteDatesWriter(it) })
                }
            }
        }
    }

        /**
         * Writes values in list order; an empty list yields an empty list.
         */
        class MealPlanNoteDatesWriter(
            private val values: List<Int>
        ) : f.c {
            override fun a(writer: f.b) {
                values.forEach {
                    writer.a(it)
                }
            }
        }
}
