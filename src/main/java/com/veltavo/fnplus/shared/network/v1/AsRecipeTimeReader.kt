package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless singleton that passes the reader straight to the read of Time.
 */
internal object AsRecipeTimeReader : Function1<ResponseReader, CuratedMealPlanQuery.Time> {
  override operator fun invoke(reader: ResponseReader): CuratedMealPlanQuery.Time =
      CuratedMealPlanQuery.Time.read(reader)
}
