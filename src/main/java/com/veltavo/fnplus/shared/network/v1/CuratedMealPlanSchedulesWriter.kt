/*
 * Writes a list of MealPlanSchedule by marshalling each element in order; a null list writes no
 * items, and null elements reach writeObject as null.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CuratedMealPlanSchedulesWriter : Function2<List<CuratedMealPlanQuery.MealPlanSchedule?>?,
        ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(
    value: List<CuratedMealPlanQuery.MealPlanSchedule?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
