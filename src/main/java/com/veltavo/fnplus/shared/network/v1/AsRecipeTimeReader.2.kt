package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one Time from a reader positioned on its fields.
 */
internal object AsRecipeTimeReader : Function1<ResponseReader, MyMealPlanQuery.Time> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.Time = MyMealPlanQuery.Time.invoke(reader)
}
