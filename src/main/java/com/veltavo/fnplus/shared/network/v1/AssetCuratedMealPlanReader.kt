/*
 * Builds a MyMealPlanQuery.CuratedMealPlan from a response reader by delegating to
 * CuratedMealPlan.invoke, so it can be passed as a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AssetCuratedMealPlanReader : Function1<ResponseReader, MyMealPlanQuery.CuratedMealPlan> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.CuratedMealPlan =
      MyMealPlanQuery.CuratedMealPlan.invoke(reader)
}
