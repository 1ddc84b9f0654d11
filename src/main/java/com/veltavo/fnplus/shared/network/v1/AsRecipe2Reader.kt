/*
 * Turns a response reader into MyMealPlanQuery.AsRecipe2 by handing it to that type's own invoke.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object AsRecipe2Reader : Function1<ResponseReader, MyMealPlanQuery.AsRecipe2> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.AsRecipe2 =
      MyMealPlanQuery.AsRecipe2.invoke(reader)
}
