/*
 * Reads one list element as a nested object, letting Asset2Reader build the MyMealPlanQuery.Asset2
 * from the element's reader.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object Asset2ItemReader : Function1<ResponseReader.ListItemReader, MyMealPlanQuery.Asset2> {
  override fun invoke(reader: ResponseReader.ListItemReader): MyMealPlanQuery.Asset2 =
      reader.readObject(Asset2Reader)
}
