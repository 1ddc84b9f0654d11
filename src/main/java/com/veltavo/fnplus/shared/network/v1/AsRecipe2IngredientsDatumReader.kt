/*
 * Builds a MyMealPlanQuery.IngredientsDatum2 from a response object reader by delegating to that
 * type's own invoke factory.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe2IngredientsDatumReader : Function1<ResponseReader, MyMealPlanQuery.IngredientsDatum2> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.IngredientsDatum2 = MyMealPlanQuery.IngredientsDatum2.invoke(reader)
}
