/*
 * Writes a list of MyMealPlanQuery.Asset2 values into a list item writer, one object per element,
 * in list order, using each element's marshaller.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

object ByScheduleTypeAssetWriter :
    Function2<List<MyMealPlanQuery.Asset2?>?, ResponseWriter.ListItemWriter, Unit> {
  /**
   * A null list writes nothing, and a null element passes null to writeObject instead of being
   * skipped.
   */
  fun writeItems(`value`: List<MyMealPlanQuery.Asset2?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (value != null) {
      for (item_ in value) {
        listItemWriter.writeObject(item_?.marshaller())
      }
    }
  }

  override fun invoke(`value`: List<MyMealPlanQuery.Asset2?>?, listItemWriter: ResponseWriter.ListItemWriter) =
      writeItems(value, listItemWriter)
}
