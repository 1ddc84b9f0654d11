/*
 * Bridges the Apollo runtime to this query's parser: each map call hands the response reader
 * straight to GetMyMealPlanScheduleForAssetQuery.Data.invoke.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DataFetcher : ResponseFieldMapper<GetMyMealPlanScheduleForAssetQuery.Data> {
  public override fun map(responseReader: ResponseReader): GetMyMealPlanScheduleForAssetQuery.Data = GetMyMealPlanScheduleForAssetQuery.Data.invoke(responseReader)
}
