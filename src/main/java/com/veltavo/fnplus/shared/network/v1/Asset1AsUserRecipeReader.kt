/*
 * Builds a MyMealPlanQuery.AsUserRecipe from a response reader by delegating to
 * AsUserRecipe.invoke, as a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object Asset1AsUserRecipeReader : Function1<ResponseReader, MyMealPlanQuery.AsUserRecipe> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.AsUserRecipe =
      MyMealPlanQuery.AsUserRecipe.invoke(reader)
}
