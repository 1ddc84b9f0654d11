/*
 * Builds a MyMealPlanQuery.CuratedMealPlan1 from a response reader by delegating to
 * CuratedMealPlan1.invoke, so it can be passed as a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object Asset2CuratedMealPlanReader : Function1<ResponseReader, MyMealPlanQuery.CuratedMealPlan1> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.CuratedMealPlan1 =
      MyMealPlanQuery.CuratedMealPlan1.invoke(reader)
}
