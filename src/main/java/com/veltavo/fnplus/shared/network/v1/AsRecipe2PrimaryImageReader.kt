/*
 * Builds a MyMealPlanQuery.PrimaryImage2 from a response reader by delegating to
 * PrimaryImage2.invoke, so it can be passed as a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe2PrimaryImageReader : Function1<ResponseReader, MyMealPlanQuery.PrimaryImage2> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.PrimaryImage2 =
      MyMealPlanQuery.PrimaryImage2.invoke(reader)
}
