/*
 * Writes a list of MyMealPlanQuery.Schedule values into a list item writer, one object per
 * element, in list order, using each element's marshaller.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

object ByDateScheduleWriter :
    Function2<List<MyMealPlanQuery.Schedule?>?, ResponseWriter.ListItemWriter, Unit> {
  /**
   * A null list writes nothing, and a null element passes null to writeObject instead of being
   * skipped.
   */
  fun writeItems(`value`: List<MyMealPlanQuery.Schedule?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (value != null) {
      for (item_ in value) {
        listItemWriter.writeObject(item_?.marshaller())
      }
    }
  }

  override fun invoke(`value`: List<MyMealPlanQuery.Schedule?>?, listItemWriter: ResponseWriter.ListItemWriter) =
      writeItems(value, listItemWriter)
}
