/*
 * Reads one Unscheduled list item by opening it as an object and building the value through
 * Unscheduled's companion invoke.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object MyMealPlanUnscheduledReader : (ResponseReader.ListItemReader) -> MyMealPlanQuery.Unscheduled {
    override fun invoke(reader: ResponseReader.ListItemReader): MyMealPlanQuery.Unscheduled {
        return reader.readObject { itemReader -> MyMealPlanQuery.Unscheduled.invoke(itemReader) }
    }
}
