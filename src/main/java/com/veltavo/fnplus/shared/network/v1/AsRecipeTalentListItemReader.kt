/*
 * Reads one list element as an object and hands its reader to AsRecipeTalentReader, producing a
 * Talent1 per item.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipeTalentListItemReader : Function1<ResponseReader.ListItemReader, CuratedMealPlanQuery.Talent1> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): CuratedMealPlanQuery.Talent1 =
      reader.readObject(AsRecipeTalentReader)
}
