/*
 * Builds a MyMealPlanQuery.AsRecipe1 from a response reader by delegating to AsRecipe1.invoke, as
 * a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object Asset3AsRecipeReader : Function1<ResponseReader, MyMealPlanQuery.AsRecipe1> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.AsRecipe1 = MyMealPlanQuery.AsRecipe1.invoke(reader)
}
