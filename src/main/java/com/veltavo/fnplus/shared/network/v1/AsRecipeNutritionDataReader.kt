/*
 * Builds a NutritionData by passing the given reader straight to NutritionData.read, holding no
 * state between calls.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipeNutritionDataReader : Function1<ResponseReader,
    CuratedMealPlanQuery.NutritionData> {
  override operator fun invoke(reader: ResponseReader): CuratedMealPlanQuery.NutritionData =
      CuratedMealPlanQuery.NutritionData.read(reader)
}
