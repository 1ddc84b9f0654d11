/*
 * Reads one list element as a nested object, delegating to ByScheduleTypeReader to produce a
 * MyMealPlanQuery.ByScheduleType.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object ByScheduleTypeItemReader :
    Function1<ResponseReader.ListItemReader, MyMealPlanQuery.ByScheduleType> {
  override fun invoke(reader: ResponseReader.ListItemReader): MyMealPlanQuery.ByScheduleType =
      reader.readObject(ByScheduleTypeReader)
}
