package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes every asset of the list; null entries are written as null objects.
internal object AssetListWriter : Function2<List<CuratedMealPlanQuery.Asset?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<CuratedMealPlanQuery.Asset?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, but a null entry still writes one null item.
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
