/*
 * Builds an IngredientsDatum by delegating the whole parse to its read function;
 * AsRecipeIngredientsDatumListItemReader uses it for each element.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipeIngredientsDatumReader : Function1<ResponseReader, CuratedMealPlanQuery.IngredientsDatum> {
  override operator fun invoke(reader: ResponseReader): CuratedMealPlanQuery.IngredientsDatum =
      CuratedMealPlanQuery.IngredientsDatum.read(reader)
}
