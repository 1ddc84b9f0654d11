/*
 * Writes each IngredientsDatum1 of a list as an object through its own marshaller; a null list
 * writes nothing, and a null entry passes null to writeObject.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsRecipe1IngredientsWriter : Function2<List<MyMealPlanQuery.IngredientsDatum1?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<MyMealPlanQuery.IngredientsDatum1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
