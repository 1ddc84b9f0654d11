/*
 * Carries a meal plan note as a GraphQL input object that Apollo serializes by calling marshal
 * with a field writer. The dates list goes to the nested list writer. As a data class, two inputs
 * are equal only when the note and all three Input wrappers match, including whether each Input is
 * defined.
 */
package com.veltavo.fnplus.shared.network.v1.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class MealPlanNoteInput(
    val id: Input<String>,
    val note: String,
    val scheduleType: Input<MyMealPlanScheduleType>,
    val dates: Input<List<Int>>
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                if (id.defined) {
                    writer.writeCustom("id", CustomType.ID, id.value)
                }
                // note is the only field always written; id, scheduleType and dates each depend on
                // their defined flag.
                writer.writeString("note", note)
                if (scheduleType.defined) {
                    // A defined Input that holds null writes an explicit null here, while an
                    // absent Input leaves the key out of the request entirely.
                    writer.writeString("scheduleType", scheduleType.value?.rawValue)
                }
                if (dates.defined) {
                    writer.writeList("dates", dates.value?.let { MealPlanNoteDatesWriter(it) })
                }
            }
        }
    }

        class MealPlanNoteDatesWriter(
            private val values: List<Int>
        ) : InputFieldWriter.ListWriter {
            override fun write(writer: InputFieldWriter.ListItemWriter) {
                // Items are written in list order, and an empty list produces an empty array.
                values.forEach {
                    writer.writeInt(it)
                }
            }
        }
}
