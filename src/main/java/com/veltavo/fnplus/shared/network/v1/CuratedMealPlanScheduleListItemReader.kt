/*
 * Reads one list element as an object, giving its nested reader to CuratedMealPlanScheduleReader
 * so each item becomes a MealPlanSchedule.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object CuratedMealPlanScheduleListItemReader : Function1<ResponseReader.ListItemReader,
    CuratedMealPlanQuery.MealPlanSchedule> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): CuratedMealPlanQuery.MealPlanSchedule =
      reader.readObject(CuratedMealPlanScheduleReader)
}
