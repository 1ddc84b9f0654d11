/*
 * Writes every Talent1 in a list as an object using its marshaller; a null list writes no items,
 * and a null entry passes null.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsRecipe1TalentsWriter : Function2<List<MyMealPlanQuery.Talent1?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<MyMealPlanQuery.Talent1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
