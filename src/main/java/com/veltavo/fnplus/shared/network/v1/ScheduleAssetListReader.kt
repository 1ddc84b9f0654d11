/*
 * Reads one Asset list item by giving ScheduleAssetReader to readObject as the builder for that
 * item's fields.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object ScheduleAssetListReader : (ResponseReader.ListItemReader) -> MyMealPlanQuery.Asset {
    override fun invoke(reader: ResponseReader.ListItemReader): MyMealPlanQuery.Asset {
        return reader.readObject(ScheduleAssetReader)
    }
}
