/*
 * Reads one element of an ingredients list by opening it as a nested object and handing that
 * object to AsRecipe1IngredientsDatumReader.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe1IngredientsDataReader : Function1<ResponseReader.ListItemReader, MyMealPlanQuery.IngredientsDatum1> {
    override fun invoke(reader: ResponseReader.ListItemReader): MyMealPlanQuery.IngredientsDatum1 =
            reader.readObject(com.veltavo.fnplus.shared.network.v1.AsRecipe1IngredientsDatumReader)
}
