package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one IngredientsDatum from a reader already positioned on its fields.
 */
internal object AsRecipeIngredientsDatumReader : Function1<ResponseReader, MyMealPlanQuery.IngredientsDatum> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.IngredientsDatum = MyMealPlanQuery.IngredientsDatum.invoke(reader)
}
