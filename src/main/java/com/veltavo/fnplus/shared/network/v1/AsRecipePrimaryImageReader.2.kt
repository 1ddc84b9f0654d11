package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the reader onto PrimaryImage2 through its companion invoke.
 */
internal object AsRecipePrimaryImageReader : Function1<ResponseReader, MyMealPlanQuery.PrimaryImage2> {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.PrimaryImage2 = MyMealPlanQuery.PrimaryImage2.invoke(reader)
}
