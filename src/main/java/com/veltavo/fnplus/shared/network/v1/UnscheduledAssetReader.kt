/*
 * Builds an Asset4 from a response reader through Asset4's companion invoke, packaged as a
 * function object.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object UnscheduledAssetReader : (ResponseReader) -> MyMealPlanQuery.Asset4 {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.Asset4 {
        return MyMealPlanQuery.Asset4.invoke(reader)
    }
}
