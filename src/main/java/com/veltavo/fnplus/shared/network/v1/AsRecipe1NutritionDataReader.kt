/*
 * Wraps MyMealPlanQuery.NutritionData1's invoke factory as a function value that builds one from a
 * response object reader.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe1NutritionDataReader : Function1<ResponseReader, MyMealPlanQuery.NutritionData1> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.NutritionData1 = MyMealPlanQuery.NutritionData1.invoke(reader)
}
