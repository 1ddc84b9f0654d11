/*
 * Writes each ByDate entry of a list through a list item writer; the object also serves as a
 * function value of that same signature.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

object MyMealPlanDateListWriter : (List<MyMealPlanQuery.ByDate?>?, ResponseWriter.ListItemWriter) -> Unit {
    fun writeDateList(list: List<MyMealPlanQuery.ByDate?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items, while a null entry still reaches writeObject, carrying a
        // null marshaller.
        list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
        }
    }

    override fun invoke(list: List<MyMealPlanQuery.ByDate?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        writeDateList(list, listItemWriter)
    }
}
