package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one NutritionData from a reader positioned on its fields.
 */
internal object AsRecipeNutritionDataReader : Function1<ResponseReader, MyMealPlanQuery.NutritionData> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.NutritionData = MyMealPlanQuery.NutritionData.invoke(reader)
}
