/*
 * Builds a MyMealPlanQuery.PrimaryImage from a response reader by delegating to
 * PrimaryImage.invoke, so it can be passed as a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsUserRecipePrimaryImageReader : Function1<ResponseReader, MyMealPlanQuery.PrimaryImage> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.PrimaryImage =
      MyMealPlanQuery.PrimaryImage.invoke(reader)
}
