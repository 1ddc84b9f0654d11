/*
 * Builds a MyMealPlanQuery.IngredientsDatum1 from a response object reader by delegating to that
 * type's own invoke factory.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe1IngredientsDatumReader : Function1<ResponseReader, MyMealPlanQuery.IngredientsDatum1> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.IngredientsDatum1 = MyMealPlanQuery.IngredientsDatum1.invoke(reader)
}
