/*
 * Describes scheduling a meal plan asset as a GraphQL input object: an id and item type, with an
 * optional schedule type and dates. Apollo calls marshal while building the request. The dates
 * list is handed to the nested list writer, which writes its Ints one at a time in order.
 */
package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ScheduleMyMealPlanAssetInput(
    val id: String,
    val type: MyMealPlanItemType,
    val scheduleType: Input<MyMealPlanScheduleType>,
    val dates: Input<List<Int>>
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // id and type are always written; scheduleType and dates only when their defined flag
                // is set.
                writer.writeCustom("id", CustomType.ID, id)
                writer.writeString("type", type.rawValue)
                if (scheduleType.defined) {
                    writer.writeString("scheduleType", scheduleType.value?.rawValue)
                }
                if (dates.defined) {
                    // let skips building a writer when the list is null, so writeList receives
                    // null and the field is sent as an explicit null.
                    writer.writeList("dates", dates.value?.let { ScheduleMyMealPlanDatesWriter(it) })
                }
            }
        }
    }

    class ScheduleMyMealPlanDatesWriter(
        private val values: List<Int>
    ) : InputFieldWriter.ListWriter {
        override fun write(writer: InputFieldWriter.ListItemWriter) {
            values.forEach {
                writer.writeInt(it)
            }
        }
    }
}
