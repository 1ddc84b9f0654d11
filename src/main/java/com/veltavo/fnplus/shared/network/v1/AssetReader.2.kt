package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Despite its name, this reader builds Asset1 rather than an Asset type.
 */
internal object AssetReader : Function1<ResponseReader, MyMealPlanQuery.Asset1> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.Asset1 = MyMealPlanQuery.Asset1.invoke(reader)
}
