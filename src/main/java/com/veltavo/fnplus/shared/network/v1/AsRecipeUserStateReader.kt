/*
 * Builds a UserState2 by handing the given reader straight to UserState2.read; no state is kept
 * between calls.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipeUserStateReader : Function1<ResponseReader, CuratedMealPlanQuery.UserState2> {
  override operator fun invoke(reader: ResponseReader): CuratedMealPlanQuery.UserState2 =
      CuratedMealPlanQuery.UserState2.read(reader)
}
