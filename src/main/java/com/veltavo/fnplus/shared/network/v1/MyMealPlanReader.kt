/*
 * Parses MyMealPlanQuery.MyMealPlan from a response reader by delegating to that type's own
 * invoke.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object MyMealPlanReader : Function1<ResponseReader, MyMealPlanQuery.MyMealPlan> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.MyMealPlan =
      MyMealPlanQuery.MyMealPlan.invoke(reader)
}
