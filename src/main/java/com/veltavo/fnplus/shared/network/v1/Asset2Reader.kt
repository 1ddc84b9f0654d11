/*
 * Builds MyMealPlanQuery.Asset2 from a response reader through that type's invoke;
 * Asset2ItemReader applies it to each list element.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object Asset2Reader : Function1<ResponseReader, MyMealPlanQuery.Asset2> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.Asset2 =
      MyMealPlanQuery.Asset2.invoke(reader)
}
