/*
 * Parses MyMealPlanQuery.Unscheduled from a response reader by delegating to that type's own
 * invoke.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object UnscheduledReader : Function1<ResponseReader, MyMealPlanQuery.Unscheduled> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.Unscheduled =
      MyMealPlanQuery.Unscheduled.invoke(reader)
}
