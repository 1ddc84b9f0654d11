/*
 * Builds a MyMealPlanQuery.PrimaryImage3 from a response reader by delegating to
 * PrimaryImage3.invoke, so it can be passed as a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsUserRecipe1PrimaryImageReader : Function1<ResponseReader, MyMealPlanQuery.PrimaryImage3> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.PrimaryImage3 =
      MyMealPlanQuery.PrimaryImage3.invoke(reader)
}
