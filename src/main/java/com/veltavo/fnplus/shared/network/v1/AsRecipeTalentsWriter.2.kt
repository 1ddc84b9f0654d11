package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * A null list writes no items. Each null Talent is passed on as null, not dropped.
 */
internal object AsRecipeTalentsWriter : Function2<List<MyMealPlanQuery.Talent?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<MyMealPlanQuery.Talent?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
