/*
 * Writes a list of strings into a list item writer, one element at a time, in list order.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseWriter

object IngredientsDatumWriter : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
  /**
   * A null list writes nothing; null elements are still passed to writeString as null rather than
   * dropped.
   */
  fun writeItems(`value`: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (value != null) {
      for (item_ in value) {
        listItemWriter.writeString(item_)
      }
    }
  }

  override fun invoke(`value`: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) =
      writeItems(value, listItemWriter)
}
