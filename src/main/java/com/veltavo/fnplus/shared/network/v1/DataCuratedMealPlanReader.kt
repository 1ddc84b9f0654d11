/*
 * Builds a CuratedMealPlan by passing the given reader straight to CuratedMealPlan.read; the
 * object keeps no state between calls.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataCuratedMealPlanReader : Function1<ResponseReader, CuratedMealPlanQuery.CuratedMealPlan> {
  override operator fun invoke(reader: ResponseReader): CuratedMealPlanQuery.CuratedMealPlan =
      CuratedMealPlanQuery.CuratedMealPlan.read(reader)
}
