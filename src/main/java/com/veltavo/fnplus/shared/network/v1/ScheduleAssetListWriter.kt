/*
 * Writes each Asset entry of a list through a list item writer; the object also serves as a
 * function value of that same signature.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

object ScheduleAssetListWriter : (List<MyMealPlanQuery.Asset?>?, ResponseWriter.ListItemWriter) -> Unit {
    fun writeAssetList(list: List<MyMealPlanQuery.Asset?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items, while a null entry still reaches writeObject, carrying a
        // null marshaller.
        list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
        }
    }

    override fun invoke(list: List<MyMealPlanQuery.Asset?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        writeAssetList(list, listItemWriter)
    }
}
