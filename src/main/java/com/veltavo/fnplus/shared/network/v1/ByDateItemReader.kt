/*
 * Reads one list element as a nested object and hands its reader to ByDateReader to build
 * MyMealPlanQuery.ByDate.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object ByDateItemReader : Function1<ResponseReader.ListItemReader, MyMealPlanQuery.ByDate> {
  override fun invoke(reader: ResponseReader.ListItemReader): MyMealPlanQuery.ByDate =
      reader.readObject(ByDateReader)
}
