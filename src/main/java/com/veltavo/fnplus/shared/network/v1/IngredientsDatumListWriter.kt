package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes every ingredient string of the list; a null list writes nothing.
internal object IngredientsDatumListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // Entries are written in list order, and an empty list writes no items.
    list?.forEach { listItemWriter.writeString(it) }
  }
}
