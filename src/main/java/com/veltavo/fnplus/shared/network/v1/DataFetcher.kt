package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.j
import com.apollographql.apollo.api.internal.l

/**
 * Delegates to Data.invoke, which never returns null. Read failures surface as exceptions.
 */
public class DataFetcher : j<GetMyMealPlanScheduleForAssetQuery.Data> {
  public override fun a(responseReader: l): GetMyMealPlanScheduleForAssetQuery.Data? = GetMyMealPlanScheduleForAssetQuery.Data.invoke(responseReader)
}
