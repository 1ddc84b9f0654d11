/*
 * Reads one element of a list as an object, handing the nested reader to
 * AsRecipeIngredientsDatumReader to build an IngredientsDatum.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipeIngredientsDatumListItemReader : Function1<ResponseReader.ListItemReader,
    CuratedMealPlanQuery.IngredientsDatum> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): CuratedMealPlanQuery.IngredientsDatum
      = reader.readObject(AsRecipeIngredientsDatumReader)
}
