/*
 * Reads one list element as a nested object and lets ScheduleReader turn it into a
 * MyMealPlanQuery.Schedule.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object ScheduleItemReader : Function1<ResponseReader.ListItemReader, MyMealPlanQuery.Schedule> {
  override fun invoke(reader: ResponseReader.ListItemReader): MyMealPlanQuery.Schedule =
      reader.readObject(ScheduleReader)
}
