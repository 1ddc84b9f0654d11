/*
 * Builds the MealPlanClass fragment from a response reader by calling its fromReader, wrapped as a
 * function object.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader
import com.veltavo.fnplus.shared.network.v1.fragment.MealPlanClass

object MealPlanClassReader : Function1<ResponseReader, MealPlanClass> {
  override fun invoke(reader: ResponseReader): MealPlanClass = MealPlanClass.fromReader(reader)
}
