/*
 * Builds a MyMealPlanQuery.MealPlanNote from a response reader by delegating to
 * MealPlanNote.invoke, as a function value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object Asset1AsMealPlanNoteReader : Function1<ResponseReader, MyMealPlanQuery.MealPlanNote> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.MealPlanNote =
      MyMealPlanQuery.MealPlanNote.invoke(reader)
}
