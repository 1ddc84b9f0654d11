/*
 * Builds a PrimaryImage3 by passing the given reader straight to PrimaryImage3.read; the object
 * keeps no state.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipePrimaryImageReader : Function1<ResponseReader, CuratedMealPlanQuery.PrimaryImage3> {
  override operator fun invoke(reader: ResponseReader): CuratedMealPlanQuery.PrimaryImage3 =
      CuratedMealPlanQuery.PrimaryImage3.read(reader)
}
