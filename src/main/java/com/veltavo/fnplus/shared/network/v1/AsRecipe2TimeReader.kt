/*
 * Builds a MyMealPlanQuery.Time from a response reader by delegating to Time.invoke, as a function
 * value.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsRecipe2TimeReader : Function1<ResponseReader, MyMealPlanQuery.Time> {
  override fun invoke(reader: ResponseReader): MyMealPlanQuery.Time = MyMealPlanQuery.Time.invoke(reader)
}
