/*
 * Wraps MyMealPlanQuery.NutritionData2's invoke factory as a function value that builds one from a
 * response object reader.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe2NutritionDataReader : Function1<ResponseReader, MyMealPlanQuery.NutritionData2> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.NutritionData2 = MyMealPlanQuery.NutritionData2.invoke(reader)
}
