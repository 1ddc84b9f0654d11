/*
 * Writes each Unscheduled entry of a list through a list item writer; invoke lets the object be
 * passed wherever that function type is expected.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

object MyMealPlanUnscheduledListWriter : (List<MyMealPlanQuery.Unscheduled?>?, ResponseWriter.ListItemWriter) -> Unit {
    fun writeUnscheduledList(list: List<MyMealPlanQuery.Unscheduled?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items, while a null entry still reaches writeObject, carrying a
        // null marshaller.
        list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
        }
    }

    override fun invoke(list: List<MyMealPlanQuery.Unscheduled?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        writeUnscheduledList(list, listItemWriter)
    }
}
