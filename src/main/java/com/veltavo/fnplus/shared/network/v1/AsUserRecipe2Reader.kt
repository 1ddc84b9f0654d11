/*
 * Parses MyMealPlanQuery.AsUserRecipe2 from a response reader by delegating to that type's invoke,
 * packaged as a function object.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object AsUserRecipe2Reader : Function1<ResponseReader, MyMealPlanQuery.AsUserRecipe2> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.AsUserRecipe2 =
      MyMealPlanQuery.AsUserRecipe2.invoke(reader)
}
