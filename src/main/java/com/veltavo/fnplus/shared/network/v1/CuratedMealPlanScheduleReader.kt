/*
 * Builds a MealPlanSchedule by delegating to MealPlanSchedule.read;
 * CuratedMealPlanScheduleListItemReader invokes it once per list element.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object CuratedMealPlanScheduleReader : Function1<ResponseReader,
    CuratedMealPlanQuery.MealPlanSchedule> {
  override operator fun invoke(reader: ResponseReader): CuratedMealPlanQuery.MealPlanSchedule =
      CuratedMealPlanQuery.MealPlanSchedule.read(reader)
}
