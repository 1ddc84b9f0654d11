/*
 * Marshals each Talent in list order; a null list writes nothing, whereas null elements are passed
 * on to writeObject as null.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CuratedMealPlanTalentsWriter :
    Function2<List<CuratedMealPlanQuery.Talent?>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(value: List<CuratedMealPlanQuery.Talent?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
