/*
 * Builds MyMealPlanQuery.Schedule from a response reader through that type's invoke;
 * ScheduleItemReader applies it per element.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object ScheduleReader : Function1<ResponseReader, MyMealPlanQuery.Schedule> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.Schedule =
      MyMealPlanQuery.Schedule.invoke(reader)
}
