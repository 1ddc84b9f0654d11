/*
 * Builds MyMealPlanQuery.ByDate from a response reader through that type's invoke;
 * ByDateItemReader applies it to list elements.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object ByDateReader : Function1<ResponseReader, MyMealPlanQuery.ByDate> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.ByDate =
      MyMealPlanQuery.ByDate.invoke(reader)
}
