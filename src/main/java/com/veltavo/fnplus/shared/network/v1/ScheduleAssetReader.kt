/*
 * Builds an Asset from a response reader through Asset's companion invoke; ScheduleAssetListReader
 * applies it to each list item.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object ScheduleAssetReader : (ResponseReader) -> MyMealPlanQuery.Asset {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.Asset {
        return MyMealPlanQuery.Asset.invoke(reader)
    }
}
