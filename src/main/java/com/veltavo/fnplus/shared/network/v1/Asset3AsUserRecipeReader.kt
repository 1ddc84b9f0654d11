/*
 * Builds a MyMealPlanQuery.AsUserRecipe1 from a response reader by delegating to
 * AsUserRecipe1.invoke, as a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object Asset3AsUserRecipeReader : Function1<ResponseReader, MyMealPlanQuery.AsUserRecipe1> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.AsUserRecipe1 =
      MyMealPlanQuery.AsUserRecipe1.invoke(reader)
}
