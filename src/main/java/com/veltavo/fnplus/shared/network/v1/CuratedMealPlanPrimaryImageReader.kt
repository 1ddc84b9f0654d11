/*
 * Builds a PrimaryImage2 by passing the given reader straight to PrimaryImage2.read; the singleton
 * holds no state between calls.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object CuratedMealPlanPrimaryImageReader : Function1<ResponseReader, CuratedMealPlanQuery.PrimaryImage2> {
  override operator fun invoke(reader: ResponseReader): CuratedMealPlanQuery.PrimaryImage2 =
      CuratedMealPlanQuery.PrimaryImage2.read(reader)
}
