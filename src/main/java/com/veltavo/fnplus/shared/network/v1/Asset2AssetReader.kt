/*
 * Builds a MyMealPlanQuery.Asset3 from a response reader by delegating to Asset3.invoke, as a
 * function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object Asset2AssetReader : Function1<ResponseReader, MyMealPlanQuery.Asset3> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.Asset3 = MyMealPlanQuery.Asset3.invoke(reader)
}
