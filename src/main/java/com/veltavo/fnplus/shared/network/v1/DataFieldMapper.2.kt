package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the response root by delegating entirely to Data's factory.
 */
class DataFieldMapper : ResponseFieldMapper<MyMealPlanQuery.Data> {
    override fun map(responseReader: ResponseReader): MyMealPlanQuery.Data {
        return MyMealPlanQuery.Data.invoke(responseReader)
    }
}
