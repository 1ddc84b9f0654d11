/*
 * Reads one element of an ingredients list as a nested object, parsing it into an IngredientsDatum
 * with MyMealPlanQuery.AsRecipeIngredientsDatumReader.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipeIngredientsDataReader : Function1<ResponseReader.ListItemReader, MyMealPlanQuery.IngredientsDatum> {
    override fun invoke(reader: ResponseReader.ListItemReader): MyMealPlanQuery.IngredientsDatum =
            reader.readObject(MyMealPlanQuery.AsRecipeIngredientsDatumReader)
}
