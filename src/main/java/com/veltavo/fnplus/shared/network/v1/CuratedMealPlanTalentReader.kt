package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless singleton that passes the reader straight to the read of Talent.
 */
internal object CuratedMealPlanTalentReader : Function1<ResponseReader, CuratedMealPlanQuery.Talent> {
  override operator fun invoke(reader: ResponseReader): CuratedMealPlanQuery.Talent =
      CuratedMealPlanQuery.Talent.read(reader)
}
