/*
 * Marshals each Talent1 in list order; a null list writes nothing, while null elements are passed
 * to writeObject as null.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsRecipeTalentsWriter : Function2<List<CuratedMealPlanQuery.Talent1?>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(
    value: List<CuratedMealPlanQuery.Talent1?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
