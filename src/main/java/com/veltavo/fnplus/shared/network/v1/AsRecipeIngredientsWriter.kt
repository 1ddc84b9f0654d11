/*
 * Writes a list of IngredientsDatum through each element's marshaller; a null list writes no
 * items, and null elements reach writeObject as null.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsRecipeIngredientsWriter : Function2<List<CuratedMealPlanQuery.IngredientsDatum?>?,
        ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(
    value: List<CuratedMealPlanQuery.IngredientsDatum?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
