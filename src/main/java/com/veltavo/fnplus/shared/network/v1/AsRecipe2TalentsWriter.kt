/*
 * Writes each Talent in a nullable list to the list item writer through its marshaller; a null
 * list writes no items.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsRecipe2TalentsWriter : Function2<List<MyMealPlanQuery.Talent?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(`value`: List<MyMealPlanQuery.Talent?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    `value`?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
