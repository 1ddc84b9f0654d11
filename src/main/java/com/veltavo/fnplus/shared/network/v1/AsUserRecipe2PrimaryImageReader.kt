/*
 * Builds a MyMealPlanQuery.PrimaryImage4 from a response reader by delegating to
 * PrimaryImage4.invoke, so it can be passed as a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsUserRecipe2PrimaryImageReader : Function1<ResponseReader, MyMealPlanQuery.PrimaryImage4> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.PrimaryImage4 =
      MyMealPlanQuery.PrimaryImage4.invoke(reader)
}
