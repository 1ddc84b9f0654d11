/*
 * Reads one Talent list item as an object, handing the nested reader to AsRecipe2TalentItemReader,
 * which delegates to Talent.invoke.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe2TalentsReader : Function1<ResponseReader.ListItemReader, MyMealPlanQuery.Talent> {
  override fun invoke(reader: ResponseReader.ListItemReader): MyMealPlanQuery.Talent =
      reader.readObject(AsRecipe2TalentItemReader)
}
