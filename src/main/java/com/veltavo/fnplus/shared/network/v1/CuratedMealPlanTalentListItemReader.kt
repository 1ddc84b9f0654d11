/*
 * Reads one list element as an object, passing its nested reader to CuratedMealPlanTalentReader,
 * which turns it into a Talent.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object CuratedMealPlanTalentListItemReader : Function1<ResponseReader.ListItemReader, CuratedMealPlanQuery.Talent> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): CuratedMealPlanQuery.Talent =
      reader.readObject(CuratedMealPlanTalentReader)
}
