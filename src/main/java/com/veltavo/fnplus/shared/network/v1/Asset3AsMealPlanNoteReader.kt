/*
 * Builds a MyMealPlanQuery.AsMealPlanNote1 from a response reader by delegating to
 * AsMealPlanNote1.invoke, so it can be passed as a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object Asset3AsMealPlanNoteReader : Function1<ResponseReader, MyMealPlanQuery.AsMealPlanNote1> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.AsMealPlanNote1 =
      MyMealPlanQuery.AsMealPlanNote1.invoke(reader)
}
