/*
 * Builds a MyMealPlanQuery.AsRecipe from a response reader by delegating to AsRecipe.invoke, as a
 * function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object Asset1AsRecipeReader : Function1<ResponseReader, MyMealPlanQuery.AsRecipe> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.AsRecipe = MyMealPlanQuery.AsRecipe.invoke(reader)
}
