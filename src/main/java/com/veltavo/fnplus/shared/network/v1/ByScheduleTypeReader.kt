/*
 * Builds MyMealPlanQuery.ByScheduleType from a response reader through that type's invoke;
 * ByScheduleTypeItemReader uses it for each list element.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object ByScheduleTypeReader : Function1<ResponseReader, MyMealPlanQuery.ByScheduleType> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.ByScheduleType =
      MyMealPlanQuery.ByScheduleType.invoke(reader)
}
