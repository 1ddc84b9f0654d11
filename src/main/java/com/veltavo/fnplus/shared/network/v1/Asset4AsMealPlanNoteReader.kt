/*
 * Builds a MyMealPlanQuery.AsMealPlanNote from a response reader by delegating to
 * AsMealPlanNote.invoke, so it can be passed as a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object Asset4AsMealPlanNoteReader : Function1<ResponseReader, MyMealPlanQuery.AsMealPlanNote> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.AsMealPlanNote =
      MyMealPlanQuery.AsMealPlanNote.invoke(reader)
}
