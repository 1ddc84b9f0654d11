/*
 * Builds a Talent1 by delegating to Talent1.read; AsRecipeTalentListItemReader calls it once for
 * each list element.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipeTalentReader : Function1<ResponseReader, CuratedMealPlanQuery.Talent1> {
  override operator fun invoke(reader: ResponseReader): CuratedMealPlanQuery.Talent1 =
      CuratedMealPlanQuery.Talent1.read(reader)
}
